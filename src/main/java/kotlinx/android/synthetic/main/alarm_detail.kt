/*
 * Extension properties on Activity, one per text view of the alarm detail layout, each resolving
 * its view by id each time it is read. Nothing is cached, so repeated reads repeat the lookup.
 * Reading one before the layout is set, or on an activity showing another layout, throws a
 * NullPointerException from the !! rather than returning null.
 */
package kotlinx.android.synthetic.main.alarm_detail

import android.app.Activity
import android.widget.TextView
import com.torsaro.eisp96333.R

// Views of layout alarm_detail, as AlarmDetailActivity uses them.
val Activity.tvAlarmPersonName: TextView get() = findViewById<TextView>(R.id.tvAlarmPersonName)!!
/**
 * The explicit TextView type argument makes the lookup fail with a cast error if the layout puts
 * this id on a view of another kind.
 */
val Activity.tvAlarmPersonPhone: TextView get() = findViewById<TextView>(R.id.tvAlarmPersonPhone)!!
val Activity.tvLiftAddress: TextView get() = findViewById<TextView>(R.id.tvLiftAddress)!!
val Activity.tvRegisterCode: TextView get() = findViewById<TextView>(R.id.tvRegisterCode)!!
val Activity.tvIdCode: TextView get() = findViewById<TextView>(R.id.tvIdCode)!!
val Activity.tvExFactoryCode: TextView get() = findViewById<TextView>(R.id.tvExFactoryCode)!!
val Activity.tvUnitName: TextView get() = findViewById<TextView>(R.id.tvUnitName)!!
val Activity.tvUnitAddress: TextView get() = findViewById<TextView>(R.id.tvUnitAddress)!!
val Activity.tvUnitOper: TextView get() = findViewById<TextView>(R.id.tvUnitOper)!!
val Activity.tvUnitPhone: TextView get() = findViewById<TextView>(R.id.tvUnitPhone)!!
val Activity.tvMaintainEnterName: TextView get() = findViewById<TextView>(R.id.tvMaintainEnterName)!!
val Activity.tvMakeCompanyName: TextView get() = findViewById<TextView>(R.id.tvMakeCompanyName)!!
val Activity.tvPlaceName: TextView get() = findViewById<TextView>(R.id.tvPlaceName)!!
val Activity.tvInnerNum: TextView get() = findViewById<TextView>(R.id.tvInnerNum)!!
val Activity.tvSituationDescription: TextView get() = findViewById<TextView>(R.id.tvSituationDescription)!!
val Activity.tvAlarmTag: TextView get() = findViewById<TextView>(R.id.tvAlarmTag)!!
