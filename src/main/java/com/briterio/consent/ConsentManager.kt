/*
 * Reads per-SDK consent flags from the consent preferences and notifies callers when one key
 * changes.
 */
package com.briterio.consent

import android.content.Context
import android.content.SharedPreferences.OnSharedPreferenceChangeListener

class ConsentManager(context: Context) {

    companion object {
        /**
         * Strong references, since preferences hold listeners weakly and would otherwise drop
         * them.
         */
        private val listeners = mutableListOf<OnSharedPreferenceChangeListener>()

        fun getInstance(context: Context) = ConsentManager(context)
    }

    private val prefs = context.getSharedPreferences("consent", Context.MODE_PRIVATE)

    /**
     * Absent keys mean no consent.
     */
    fun hasSDKConsent(key: String) = prefs.getBoolean(key, false)

    fun registerConsentCallback(key: String, callback: (String, Any?) -> Unit) {
        // Passes the key's current value, null once removed.
        val listener = OnSharedPreferenceChangeListener { p, k -> if (k == key) callback(k, p.all[k]) }
        listeners += listener
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }
}
