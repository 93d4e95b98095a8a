package kotlinx.android.synthetic.main.fragment_mine

import android.support.v4.app.Fragment
import android.support.v7.widget.SwitchCompat
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.torsaro.eisp96333.R

// Views of layout fragment_mine, as MineFragment uses them (valid once the fragment has its view).
val Fragment.tvModPwd: TextView get() = view!!.findViewById<TextView>(R.id.tvModPwd)!!
val Fragment.tvKeep: TextView get() = view!!.findViewById<TextView>(R.id.tvKeep)!!
val Fragment.flUpdate: FrameLayout get() = view!!.findViewById<FrameLayout>(R.id.flUpdate)!!
val Fragment.btnLogout: Button get() = view!!.findViewById<Button>(R.id.btnLogout)!!
val Fragment.mineSwitch: SwitchCompat get() = view!!.findViewById<SwitchCompat>(R.id.mineSwitch)!!
