/*
 * Wraps the platform vibrator behind one call and chooses the right API for the Android version,
 * both when fetching the vibrator and when vibrating.
 */
package `in`.co.obtato.common.support.vibration

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

/**
 * A one-shot haptic pulse. from() gives null on a device without a vibrator, so callers write
 * vibrator?.vibrate(ms).
 */
class VibratorHelper private constructor(private val vibrator: Vibrator) {

    fun vibrate(milliseconds: Long) {
        // From Android 8 (O) a one-shot effect at the default strength is used; older versions use
        // the plain duration call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(milliseconds)
        }
    }

    companion object {
        fun from(context: Context): VibratorHelper? {
            // From Android 12 (S) the vibrator comes from VibratorManager; older versions get it
            // from the vibrator service directly.
            val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            }
            return if (vibrator != null && vibrator.hasVibrator()) VibratorHelper(vibrator) else null
        }
    }
}
