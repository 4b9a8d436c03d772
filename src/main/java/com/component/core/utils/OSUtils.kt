package com.component.core.utils

import android.os.Build
import java.util.Locale

/** Identifies the vendor ROM family from the Build manufacturer and brand. */
object OSUtils {

    enum class ROM {
        /** Huawei / Honor */
        EMUI,

        /** OPPO, and realme / OnePlus which share its launcher */
        ColorOS,

        /** vivo / iQOO */
        FuntouchOS,

        /** Samsung */
        SamSung,

        /** Anything else */
        Other
    }

    fun getRomType(): ROM {
        val name = "${Build.MANUFACTURER} ${Build.BRAND}".lowercase(Locale.ROOT)
        return when {
            "huawei" in name || "honor" in name -> ROM.EMUI
            "vivo" in name || "iqoo" in name -> ROM.FuntouchOS
            "oppo" in name || "realme" in name || "oneplus" in name -> ROM.ColorOS
            "samsung" in name -> ROM.SamSung
            else -> ROM.Other
        }
    }
}
