/*
 * Module contract with do-nothing defaults.
 */
package com.briterio.base

import android.content.Context
import com.briterio.intake.IntakeStep

interface IModule {

    fun onCreate(context: Context) {}

    fun getIntakeSteps(context: Context): List<IntakeStep> = emptyList()

    /**
     * The preferences file is named after the implementing class, so each module gets its own.
     */
    fun getModuleSharedPrefs(context: Context) =
        context.getSharedPreferences(javaClass.name, Context.MODE_PRIVATE)
}
