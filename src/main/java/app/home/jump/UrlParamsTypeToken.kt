/*
 * Gson type token used to decode web jump parameters as a string-to-string map.
 */
package app.home.jump

import com.google.gson.reflect.TypeToken

class UrlParamsTypeToken : TypeToken<Map<String, String>>()
