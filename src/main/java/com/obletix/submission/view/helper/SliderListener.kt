/*
 * Snaps SeekBar progress to multiples of 100. During user drags, the callback receives the snapped
 * value while the bar moves freely. On release, the bar itself is set to the snapped value.
 * Progress changes not made by the user are not reported.
 */
package com.obletix.submission.view.helper

import android.widget.SeekBar

class SliderListener(private val onProgressChanged:(Int) -> Unit) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            onProgressChanged.invoke(getProgressRoundedUpValue(progress))
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        seekBar.progress = getProgressRoundedUpValue(seekBar.progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        //do nothing
    }

    private fun getProgressRoundedUpValue(progress: Int): Int {
        // For example, 149 has remainder 49 and becomes 100, while 150 has remainder 50 and
        // becomes 200.
        val remainder = progress % 100
        //rounds to the nearest multiple of 100, halves going up
        return if (remainder >= 50) progress + 100 - remainder else progress - remainder
    }

    companion object
}
