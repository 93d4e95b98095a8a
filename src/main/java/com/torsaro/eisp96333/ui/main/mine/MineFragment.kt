/*
 * Builds the account screen. The fragment injects itself with Dagger and binds user info, the
 * location-check flag, switch visibility and two text strings into the layout. Clicks lead to
 * password reset, whitelist settings, update checking and logout. The host activity must implement
 * MainView: onAttach stores it, onCreate takes the application component from it, and onDetach
 * drops it. The switch writes straight back to the app's location-check flag.
 */
package com.torsaro.eisp96333.ui.main.mine

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.xdandroid.hellodaemon.IntentWrapper
import com.torsaro.eisp96333.MyApp
import com.torsaro.eisp96333.R
import com.torsaro.eisp96333.base.BaseFragment
import com.torsaro.eisp96333.service.notification.NotificationHelper
import com.torsaro.eisp96333.ui.main.MainView
import com.torsaro.eisp96333.ui.resetPwd.ResetPwdActivity
import com.torsaro.eisp96333.utils.CommonUtils
import com.torsaro.eisp96333.utils.setOnSingleClickListener
import kotlinx.android.synthetic.main.fragment_mine.*
import javax.inject.Inject

class MineFragment : BaseFragment(), MineContract.View2 {

    @Inject
    lateinit var presenter: MinePresenter
    @Inject
    lateinit var app: MyApp

    private var mListener: MainView? = null


    /**
     * This runs after onAttach in the fragment lifecycle, so mListener is already set when the
     * component is built here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerMineComponent.builder()
                .applicationComponent(mListener!!.appComponent)
                .mineModule(MineModule(this))
                .build().inject(this)

    }

    /**
     * Values are read from the app once, each time the view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_mine, container, false)
        // Variable ids of the generated binding class
        binding.setVariable(50, app.userInfo)
        binding.setVariable(11, app.isCheckLocation)
        binding.setVariable(44, app.isShowSwitch)
        binding.setVariable(51, "\u5f53\u524d\u7248\u672cv3.0.0 (Build 180907)")
        binding.setVariable(26, "\u5b9a\u4f4d\u6821\u9a8c (203.0.113.10)")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvModPwd.setOnSingleClickListener {
            val intent = Intent(context, ResetPwdActivity::class.java)
            startActivity(intent)
        }

        tvKeep.setOnSingleClickListener {
            IntentWrapper.whiteListMatters(activity, null)
        }

        flUpdate.setOnSingleClickListener {
            presenter.checkUpdate()
        }

        // Needs a logged-in user, or the !! throws. Logout here logs, logs out through the host and
        // clears the notification.
        btnLogout.setOnSingleClickListener {
            CommonUtils.writeLog("${app.userInfo!!.phone} logout")
            mListener!!.logout()
            NotificationHelper.cancelNotification()
        }
        // The app flag is written only when the new state differs, so setting the switch to its
        // current value does nothing.
        mineSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (app.isCheckLocation != isChecked) {
                app.isCheckLocation = isChecked
            }
        }
    }

    /**
     * GONE, unlike INVISIBLE, also frees the switch's space in the layout.
     */
    fun updateSwitchVisibility() {
        if (app.isShowSwitch) {
            mineSwitch.visibility = View.VISIBLE
        } else {
            mineSwitch.visibility = View.GONE
        }
    }

    /**
     * Fails at once with a RuntimeException when the host is not a MainView; a null context throws
     * at the !! instead.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is MainView) {
            mListener = context
        } else {
            throw RuntimeException(context!!.toString() + " must implement MainFragmentListener")
        }
    }

    /**
     * Clearing the reference stops the fragment holding its activity after detach.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Factory with no arguments; the host is attached later through onAttach.
         */
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }
}
