/*
 * Declares the view contract for the mine screen as a context provider.
 */
package com.torsaro.eisp96333.ui.main.mine

import com.torsaro.eisp96333.base.ContextProvider

interface MineContract {

    interface View2 : ContextProvider<Any>
}
