/*
 * Holds startup configuration as nullable domain strings plus a nested Pact with agreement and
 * policy fields, all starting as null until assigned.
 */
package com.galnera.hlife.main.data

import com.galnera.hlife.base.BaseBean

class InitConfigData : BaseBean() {
    var imageDomain: String? = null
    var apiDomain: String? = null
    var logDomain: String? = null
    var pact: Pact? = null

    class Pact : BaseBean() {
        var verifyUrl: String? = null
        var popText: String? = null
        var userAgreement: String? = null
        var privacyPolicy: String? = null

        override fun toString(): String {
            return "Pact(popText=$popText, userAgreement=$userAgreement, privacyPolicy=$privacyPolicy)"
        }
    }

    /**
     * The text embeds the nested Pact through its own toString override.
     */
    override fun toString(): String {
        return "InitConfigData(imageDomain=$imageDomain, apiDomain=$apiDomain, pact=$pact)"
    }
}
