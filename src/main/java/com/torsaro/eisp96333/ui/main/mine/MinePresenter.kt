/*
 * Starts an update check for the mine screen, using injected services and the view's context, and
 * ignores the finish callback through NoOpCallback.
 */
package com.torsaro.eisp96333.ui.main.mine

import com.torsaro.eisp96333.MyApp
import com.torsaro.eisp96333.framework.v1.service.common.CommonService
import com.torsaro.eisp96333.framework.v1.service.user.UserService
import com.torsaro.eisp96333.utils.UpdateChecker
import javax.inject.Inject

class MinePresenter @Inject
internal constructor(private val mView: MineContract.View2) {
    @Inject
    lateinit var userService: UserService
    @Inject
    lateinit var commonService: CommonService
    @Inject
    lateinit var app: MyApp

    // Field injection must have filled userService and app before this is called.
    fun checkUpdate() {
        UpdateChecker.checkVersion(userService, app, mView.context, true, NoOpCallback)
    }
}
