/*
 * Extension properties that find the login screen's views on any Activity by id. Each read repeats
 * the lookup, and the !! makes it throw when the current layout has no such view.
 */
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.torsaro.eisp96333.R

// Views of layout/activity_login.xml used by LoginActivity.
val Activity.etPhone: EditText get() = findViewById<EditText>(R.id.etPhone)!!
val Activity.etPassword: EditText get() = findViewById<EditText>(R.id.etPassword)!!
val Activity.ivFuckClick: ImageView get() = findViewById<ImageView>(R.id.ivFuckClick)!!
val Activity.btnSignIn: Button get() = findViewById<Button>(R.id.btnSignIn)!!
val Activity.forgetPassword: TextView get() = findViewById<TextView>(R.id.forgetPassword)!!
