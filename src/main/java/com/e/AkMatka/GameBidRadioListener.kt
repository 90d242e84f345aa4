/*
 * Reacts to a check change in one of three radio groups of a Game_bid owner, the group chosen by
 * kind 0, 1 or 2; any other kind throws. Each branch stores that group's checked id in
 * selectedRadioId, then sets spFlag, dpFlag or tpFlag to "1" when the id is singleRadio,
 * doubleRadio or tripleRadio, else "0".
 */
package com.e.AkMatka

import android.widget.RadioGroup

/**
 * Radio listener (for [Game_bid]).
 */
class GameBidRadioListener(
    private val kind: Int,
    private val owner: Any
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (kind) {
            0 -> {
                (owner as Game_bid).selectedRadioId = (owner).firstRadioGroup.checkedRadioButtonId
                if (owner.selectedRadioId == owner.singleRadio.id) {
                    owner.spFlag = "1"
                } else {
                    // Only kind 0 also unchecks its own button when another one is chosen.
                    owner.spFlag = "0"
                    (owner).singleRadio.isChecked = false
                }
            }
            1 -> {
                (owner as Game_bid).selectedRadioId = (owner).secondRadioGroup.checkedRadioButtonId
                owner.dpFlag = if (owner.selectedRadioId == owner.doubleRadio.id) "1" else "0"
            }
            2 -> {
                (owner as Game_bid).selectedRadioId = (owner).thirdRadioGroup.checkedRadioButtonId
                owner.tpFlag = if (owner.selectedRadioId == owner.tripleRadio.id) "1" else "0"
            }
            else -> throw NullPointerException()
        }
    }
}
