/*
 * Update-check callback that does nothing when the check finishes.
 */
package com.torsaro.eisp96333.ui.main.mine

import com.torsaro.eisp96333.utils.UpdateChecker

internal object NoOpCallback : UpdateChecker.UpdateCallback {
    override fun onFinished() {}
}
