/*
 * Keeps a contrast-mode color palette and a forced appearance, and hands out one lazily built
 * shared instance. Colors sit in nullable fields that read() looks up by ContrastModeColor,
 * substituting the caller's default for any color never set. Each color getter and each factory
 * name in the companion ends in read() or in that instance. The nested Poller is a
 * self-rescheduling task that copies a source value into a sink at a fixed interval.
 */
package com.prirero.android.helpers

import common.ValueSink
import common.ValueSource
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class ContrastModeHelper private constructor(
    val themeHelper: ThemeHelper
) {

    /**
     * The public constructor takes its ThemeHelper from ThemeHelper.read(); the primary
     * constructor is private, so outside code cannot supply its own.
     */
    constructor() : this(ThemeHelper.read())

    /**
     * Each color stays null until assigned, and null makes read() return the caller's default
     * instead.
     */
    var primary: Int? = null
    var foreground1: Int? = null
    var foreground2: Int? = null
    var background1: Int? = null
    var background2: Int? = null
    var background3: Int? = null
    var background4: Int? = null
    var background5: Int? = null

    @JvmField
    var appearance: Appearance = Appearance.Default

    fun hasAppearance(): Boolean = appearance != Appearance.Default

    /**
     * For example, with background2 unset, read(Background2) returns -1 and read(Background2, 0)
     * returns 0; a set value is returned whatever the default.
     */
    fun read(color: ContrastModeColor, def: Int = -1) = when (color) {
        ContrastModeColor.Primary -> primary
        ContrastModeColor.Foreground1 -> foreground1
        ContrastModeColor.Foreground2 -> foreground2
        ContrastModeColor.Background1 -> background1
        ContrastModeColor.Background2 -> background2
        ContrastModeColor.Background3 -> background3
        ContrastModeColor.Background4 -> background4
        ContrastModeColor.Background5 -> background5
    } ?: def

    @JvmOverloads
    fun getColor(color: ContrastModeColor, def: Int = -1) = read(color, def)
    fun colorFor(color: ContrastModeColor, def: Int) = read(color, def)
    fun resolveColor(color: ContrastModeColor, def: Int) = read(color, def)
    fun readColor(color: ContrastModeColor, def: Int) = read(color, def)

    /** Contrast mode is on while a Dark or Light appearance is forced. */
    fun isContrastModeEnabled() = hasAppearance()
    fun isHighContrast() = hasAppearance()
    val isContrastMode: Boolean get() = hasAppearance()

    class Poller(
        private val valueSource: ValueSource,
        private val valueSink: ValueSink,
        private val scheduler: ScheduledExecutorService
    ) : Runnable {

        private val interval = 100L // ms

        // It reschedules itself even when the source yields null, so once started it keeps running
        // every 100 ms until the scheduler is shut down.
        override fun run() {
            // forward the current value, then schedule the next poll tick
            valueSource.read()?.let {
                valueSink.update(it.toDouble())
            }
            scheduler.schedule(this, interval, TimeUnit.MILLISECONDS)
        }
    }

    companion object {
        /** The one helper the app shares (the service locators hand out this one). */
        @JvmStatic
        @get:JvmName("instanceValue")
        val instance by lazy { ContrastModeHelper() }

        /**
         * The property's Java getter is renamed to instanceValue so this function can own the JVM
         * name getInstance without a clash.
         */
        @JvmStatic
        fun getInstance() = instance

        // the names the providers hand it out by
        fun get() = instance
        fun getHelper() = instance
        fun getContrastModeHelper() = instance
        fun provideContrastModeHelper() = instance
        fun create() = instance
    }

    enum class Appearance {
        Dark, Light, Default
    }
}
