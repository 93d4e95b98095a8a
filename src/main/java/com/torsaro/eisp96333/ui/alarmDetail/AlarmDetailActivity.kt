/*
 * Shows one alarm's details: on creation it injects CommonService, reads orderId, orderType and
 * alarmNo from the launch intent, and requests the details once. A successful response is copied
 * field by field into the text views by bindDetail, with both phone numbers underlined. A failed
 * request shows a toast and closes the screen. Tapping either phone view dials whatever number
 * that view currently shows. The subscription is kept so that onDestroy can dispose it.
 */
package com.torsaro.eisp96333.ui.alarmDetail

import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import com.torsaro.eisp96333.MyApp
import com.torsaro.eisp96333.R
import com.torsaro.eisp96333.base.BaseActivity
import com.torsaro.eisp96333.framework.v1.model.AlarmDetail
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction
import com.torsaro.eisp96333.framework.v1.service.common.CommonService
import com.torsaro.eisp96333.framework.v1.service.common.request.AlarmDetailRequest
import com.torsaro.eisp96333.framework.v1.service.common.response.AlarmDetailsResponse
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType
import com.torsaro.eisp96333.utils.LayoutId
import com.torsaro.eisp96333.utils.PhoneDialer
import com.torsaro.eisp96333.utils.ToastUtil
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import javax.inject.Inject
import kotlinx.android.synthetic.main.alarm_detail.*

@LayoutId(R.layout.alarm_detail)
class AlarmDetailActivity : BaseActivity(), View.OnClickListener {

  // Filled by inject in onCreate, so it must not be read before that call.
  @Inject lateinit var commonService: CommonService

  private var detailDisposable: Disposable? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    bindView()
    // Injection has to run before the detail request below, which reads commonService.
    DaggerAlarmDetailComponent.builder()
        .applicationComponent((application as MyApp).appComponent)
        .build()
        .inject(this)

    if (intent == null) {
      ToastUtil.showToast(R.string.get_alarm_detail_fail)
      finish()
      return
    }
    val orderId = intent.getStringExtra("orderId")
    // When the extra is absent, the JiuYuan order type value is used.
    val orderType = intent.getIntExtra("orderType", OrderType.JiuYuan.value())
    val alarmNo = intent.getStringExtra("alarmNo")

    // 设置导航栏
    setupActionBar()
    setTitle("报警详情")

    // Each response passes through FlatMapFunction before reaching the subscriber; when
    // alarmDetails is null, the views keep whatever they held.
    detailDisposable = commonService.getAlarmDetails(AlarmDetailRequest(orderId, alarmNo, orderType))
        .flatMap(FlatMapFunction<AlarmDetailsResponse>())
        .subscribe(Consumer<AlarmDetailsResponse> {
          val detail = it.alarmDetails
          if (detail != null) bindDetail(detail)
        }, Consumer<Throwable> {
          // Any error in the chain toasts a network failure and closes the screen instead of
          // showing empty fields.
          ToastUtil.showToast(R.string.get_alarm_detail_fail_net)
          finish()
        })

    // Dialing reads the view text rather than the response, so a tap before data arrives uses
    // whatever the view holds at that moment.
    tvAlarmPersonPhone.setOnClickListener(this)
    tvUnitPhone.setOnClickListener(this)
  }

  override fun onDestroy() {
    // Stops delivery of a pending response, so neither callback touches views or calls finish
    // after destruction.
    detailDisposable?.dispose()
    super.onDestroy()
  }

  private fun bindDetail(detail: AlarmDetail) {
    tvAlarmPersonName.text = detail.alarmPersonName

    // A null phone becomes an empty string, and the span below then covers 0 to 0; a 7-character
    // number is underlined over 0 to 7.
    val alarmPhoneText = SpannableString(detail.alarmPersonPhone ?: "")
    val alarmPhoneUnderline = UnderlineSpan()
    alarmPhoneText.setSpan(alarmPhoneUnderline, 0, detail.alarmPersonPhone?.length ?:0, 0)
    tvAlarmPersonPhone.text = alarmPhoneText

    tvLiftAddress.text = detail.locationAddress
    tvRegisterCode.text = detail.registerCode
    tvIdCode.text = detail.idCode
    tvExFactoryCode.text = detail.exFactoryCode
    tvUnitName.text = detail.unitName
    tvUnitAddress.text = detail.unitAddress
    tvAlarmPersonName.text = detail.alarmPersonName
    tvUnitOper.text = detail.unitOper

    val unitPhoneText = SpannableString(detail.unitPhone ?: "")
    val unitPhoneUnderline = UnderlineSpan()
    unitPhoneText.setSpan(unitPhoneUnderline, 0, detail.unitPhone?.length ?:0, 0)
    tvUnitPhone.text = unitPhoneText
    tvMaintainEnterName.text = detail.maintainEnterName
    tvMakeCompanyName.text = detail.makeCompanyName
    tvPlaceName.text = detail.locationName
    tvInnerNum.text = detail.liftName
    tvSituationDescription.text = detail.remark
    tvAlarmTag.text = detail.phoneTypeDesc;

  }

  // The empty checks skip dialing when the bound number was null or empty.
  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.tvAlarmPersonPhone -> {
        if (TextUtils.isEmpty(tvAlarmPersonPhone.text)) return
        PhoneDialer.dial(this, tvAlarmPersonPhone.text.toString())
      }

      R.id.tvUnitPhone -> {
        if (TextUtils.isEmpty(tvUnitPhone.text)) return
        PhoneDialer.dial(this, tvUnitPhone.text.toString())
      }
    }
  }
}
