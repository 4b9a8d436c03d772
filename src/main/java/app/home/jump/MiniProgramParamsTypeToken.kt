/*
 * Gson type token used to decode mini-program parameters as a string-to-string map.
 */
package app.home.jump

import com.google.gson.reflect.TypeToken

class MiniProgramParamsTypeToken : TypeToken<Map<String, String>>()
