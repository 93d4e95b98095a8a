/*
 * Splash screen that goes fullscreen, gets its presenter through Dagger, makes sure five runtime
 * permissions are granted, starts TCPClientService and then lets SplashPresenter choose between
 * the login and main screens. Injection runs before the permission check because both branches may
 * call the presenter. When every permission is already granted, navigation starts at once.
 * Otherwise it waits for onRequestPermissionsResult, whose dialogs either close the app, ask again
 * or carry on. Both navigate callbacks finish this activity.
 */
package com.torsaro.eisp96333.ui.start

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AlertDialog
import android.view.WindowManager
import com.torsaro.eisp96333.MyApp
import com.torsaro.eisp96333.R
import com.torsaro.eisp96333.base.BaseActivity
import com.torsaro.eisp96333.service.backstage.TCPClientService
import com.torsaro.eisp96333.ui.login.LoginActivity
import com.torsaro.eisp96333.ui.main.MainActivity
import com.torsaro.eisp96333.utils.LayoutId
import javax.inject.Inject

/**
 * 启动页
 *
 * 1. 权限申请检测，申请权限
 * 2. 版本检测 [com.torsaro.eisp96333.utils.UpdateChecker]
 *
 */

@LayoutId(R.layout.activity_splash)
class SplashActivity : BaseActivity(), SplashContract.View2 {

    /**
     * Filled by the component's inject call in onCreate; being lateinit, reading it before that
     * throws.
     */
    @Inject
    lateinit var presenter: SplashPresenter

    /**
     * The same array is both checked and requested; inside onRequestPermissionsResult the
     * parameter of the same name hides this field.
     */
    private val permissions = arrayOf<String>(  Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE)

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)

        // 依赖注入
        DaggerSplashComponent.builder()
                .setApplicationComponent((application as MyApp).appComponent)
                .setModule(SplashModule(this))
                .build()
                .inject(activity = this)

        // 检测权限，并申请，如果有权限，检测版本更新并导航至相应页面
        if (hasAllPermissions()) {
            // All granted, so the login check can run now; otherwise navigation waits for the
            // permission result.
            presenter.checkLoginAndNavigate()
        } else {
            // The TCP service below is started whatever the permission outcome, right after the
            // request is shown.
            requestPermissions()
        }
        // 启动TCP服务
        startService(
                Intent(this, TCPClientService::class.java)
        )
    }

    /**
     * Finishing removes the splash from the back stack, so Back from login does not return here.
     */
    override fun navigateToLogin() {
        startActivity(
                Intent(this, LoginActivity::class.java)
        )
        finish()
    }

    /**
     * A second startService to the already started TCPClientService delivers another start
     * command, this time with the TCP_TYPE extra set.
     */
    override fun navigateToMain() {
        // navigate to main activity
        startActivity(
                Intent(this, MainActivity::class.java)
        )
        // tcp service online
        startService(
                Intent(this, TCPClientService::class.java)
                        .apply {
                            putExtra("TCP_TYPE", "OL")
                        }
        )
        // close self activity
        finish()
    }

    /**
     * AND-folds every check, so one denied permission makes the result false; an empty array would
     * give true.
     */
    private fun hasAllPermissions(): Boolean {
        var hasPermissions = true
        for (permission in permissions) {
            hasPermissions = hasPermissions &&
                    (ActivityCompat.checkSelfPermission(this,
                            permission) == PackageManager.PERMISSION_GRANTED)
        }
        return hasPermissions
    }

    private fun requestPermissions() {
        // The handler below does not compare the request code, so it reacts to any permission
        // result.
        ActivityCompat.requestPermissions(this, permissions, 111)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first denied permission gets a dialog; the break stops the loop after it.
        for (index in grantResults.indices) {
            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                val permission = permissions[index]
                // A false rationale after a denial means the system will not show the prompt
                // again, so the user is sent to system settings instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    AlertDialog.Builder(this).setTitle("获取权限失败")
                            .setMessage("缺少${getPermissionName(permission)}权限,应用程序无法继续运行，请在系统设置中打开权限再运行APP！")
                            .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    // Denying camera, location or storage closes the app; a denied
                                    // phone permission still lets the login check go on.
                                    if (permission == Manifest.permission.CAMERA ||
                                            permission == Manifest.permission.ACCESS_FINE_LOCATION ||
                                            permission == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                                        finish()
                                    } else {
                                        presenter.checkLoginAndNavigate() //检测登录
                                    }
                                }
                            }).show().getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.colorPrimary))
                } else {
                    // Here the system will still prompt, so the button asks for the whole array
                    // again, and that leads back into this method.
                    AlertDialog.Builder(this).setTitle("获取权限失败")
                            .setMessage("缺少${getPermissionName(permissions[index])}权限,应用程序无法继续运行，请授权！")
                            .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    requestPermissions()
                                }
                            }).show().getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.colorPrimary))
                }
                break
            }
        }
        // Runs only when nothing was denied, which includes an empty result array such as an
        // interrupted request.
        if (hasAllPermissions()) {
            presenter.checkLoginAndNavigate() //检测登录
        }

    }

    /**
     * Both phone permissions share one display name; any other permission gives an empty name in
     * the message.
     */
    private fun getPermissionName(permission: String): String {
        return when (permission) {
            Manifest.permission.CAMERA -> "相机"
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> "存储"
            Manifest.permission.ACCESS_FINE_LOCATION -> "定位"
            Manifest.permission.READ_PHONE_STATE -> "电话"
            Manifest.permission.CALL_PHONE -> "电话"
            else -> ""
        }
    }
}
