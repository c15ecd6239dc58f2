/*
 * Empty marker type that modules return from getIntakeSteps.
 */
package com.briterio.intake

interface IntakeStep
