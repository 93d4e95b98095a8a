/*
 * Drives the screen that assigns people to the current alarm. loadExecutors copies the alarm's
 * executors, minus the signed-in user, into a list that createAdapter hands to the adapter.
 * addExecutor, mergeExecutors, onPushStep and the row clicks then edit that list and refresh the
 * adapter and buttons. dispatchSelected sends rows whose sendFlag is "-1" through dispatch, and
 * success goes to onDispatchSuccess. When dispatch gets a null list and does not navigate away,
 * success chains a process request that ends in onSelfDispatchSuccess. The loader shows on
 * subscribe and is hidden on every success and error handler.
 */
package com.torsaro.eisp96333.ui.dispatchPerson;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.model.Executor;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.charger.request.AcceptTaskRequest;
import com.torsaro.eisp96333.framework.v1.service.charger.request.ProcessRequest;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.framework.v1.tcp.response.PushStepResponse;
import com.torsaro.eisp96333.ui.amap.MapActivity;
import com.torsaro.eisp96333.ui.contacts.ContactsActivity;
import com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap.DispatchByMapActivity;
import com.torsaro.eisp96333.ui.dispatchPerson.executorRefuse.RefuseReasonActivity;
import com.torsaro.eisp96333.utils.AlarmNavigator;
import com.torsaro.eisp96333.utils.PhoneDialer;
import com.torsaro.eisp96333.utils.ToastUtil;
import com.torsaro.eisp96333.utils.UnableHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

class DispatchPresenter {
	private final DispatchContract.View2 view;

	private final String TAG = getClass().getName();

	@Inject
	ChargerService chargerService;

	@Inject
	MyApp app;

	/**
	 * Handed to the adapter in createAdapter. Every edit here is followed by notifyDataSetChanged
	 * so the rows match the list.
	 */
	private List<Executor> executors = new ArrayList<>();

	private CommonAlarm alarm;

	/**
	 * Null until createAdapter runs. loadExecutors checks for null, but addExecutor,
	 * mergeExecutors, onPushStep, finishDispatch and the click handlers use it directly, so
	 * createAdapter must be called before them.
	 */
	private DispatchAdapter adapter;

	/**
	 * Both flags start true and are sent as-is in every AcceptTaskRequest built by dispatch.
	 */
	private boolean acceptFlag = true;//自动接警
	private boolean processFlag = true;//自动出动

	@Inject
	DispatchPresenter(DispatchContract.View2 view) {
		this.view = view;
	}

	/**
	 * Appends to the existing list rather than replacing it. If the alarm has no executor list,
	 * nothing is added, no refresh happens and the buttons keep their state.
	 */
	public void loadExecutors() {
		alarm = MyApp.getInstance().getCurrentAlarm();

		if (alarm.getExecutors() != null) {

			//过滤去自己
			for (Executor executor : alarm.getExecutors()) {

				// Each executor's id must be non-null, because equals is called on it.
				if (!executor.getId().equals(app.getUserInfo().getId()) ){

					executors.add(executor);
				}
			}
			if (adapter != null) adapter.notifyDataSetChanged();

			updateButtons();
		}
	}

	public DispatchAdapter createAdapter() {
		adapter = new DispatchAdapter(view.getActivity(), executors);
		adapter.setmOnItemClickListener(new DispatchAdapter.OnItemActionListener() {

			@Override
			public void onItemClick(View view, int position) {
				// A null or empty phone skips dialing.
				String phone = executors.get(position).getPhone();
				if (!TextUtils.isEmpty(phone))
					PhoneDialer.dial(DispatchPresenter.this.view.getActivity(), phone);
			}

			@Override
			public void onCancelClick(View view, int position) {
				// Only rows whose sendFlag is "0" open the reason screen. The row's phone goes
				// under the userId key, along with the alarm's order id.
				if (executors.get(position).getSendFlag() != null && executors.get(position).getSendFlag().equals("0")) {
					Intent intent = new Intent(DispatchPresenter.this.view.getActivity(), RefuseReasonActivity.class);
					intent.putExtra("userId", executors.get(position).getPhone());
					intent.putExtra("orderId", alarm.getOrderId());
					DispatchPresenter.this.view.getActivity().startActivity(intent);
				}
			}

			@Override
			public void onLocateClick(View view, int position) {
				// Drops the row at once, with no server call, then recomputes the buttons.
				executors.remove(position);
				adapter.notifyDataSetChanged();
				updateButtons();
			}

			@Override
			public void onPhoneClick(View view, int position) {
				Intent intent = new Intent(DispatchPresenter.this.view.getActivity(), ContactsActivity.class);
				intent.putExtra("COMMON_ALARM", alarm);
				// The array has one slot per row, but only rows with a non-null sendFlag other
				// than "0" get their id. For rows flagged "-1", "0" and null, the array is {id0,
				// null, null}.
				String[] ids = new String[executors.size()];
				for (int i = 0; i < executors.size(); i++) {
					if (executors.get(i).getSendFlag() != null && !executors.get(i).getSendFlag().equals("0")) {
						ids[i] = executors.get(i).getId();
					}
				}
				intent.putExtra("executor-ids",ids);
				DispatchPresenter.this.view.getActivity().startActivityForResult(intent, 0);
			}

			@Override
			public void onItemDetailClick(View view, int position) {
				// Passes the app's current alarm rather than the alarm field, plus the row count.
				// Results from this screen return with request code 1, and those from the contacts
				// screen with 0.
				Intent intent = new Intent(DispatchPresenter.this.view.getActivity(), DispatchByMapActivity.class);
				intent.putExtra("COMMON_ALARM", MyApp.getInstance().getCurrentAlarm());
				intent.putExtra("executorSize", executors.size());
				DispatchPresenter.this.view.getActivity().startActivityForResult(intent, 1);
			}
		});

		return adapter;
	}

	/**
	 * 获取自动接警设置
	 */
	public boolean getAcceptFlag() {
		return acceptFlag;
	}

	/**
	 * 获取自动出动设置
	 */
	public boolean getProcessFlag() {
		return processFlag;
	}

	/**
	 * 切换自动接警设置
	 */
	public void toggleAcceptFlag() {
		acceptFlag = !acceptFlag;
	}

	/**
	 * 切换自动出动设置
	 */
	public void toggleProcessFlag() {
		processFlag = !processFlag;
	}

	/**
	 * 派遣
	 */
	public void dispatch(final List<Executor> executors) {

		// Navigates away without a server call only when executors is null, the alarm has at least
		// one executor and AlarmNavigator finds the user among them. Every other case, including a
		// null list without the user, sends an AcceptTaskRequest.
		if ((executors == null && alarm.getExecutors() != null && alarm.getExecutors().size() > 0)
				&& (AlarmNavigator.containsCurrentUser(alarm.getExecutors()))) {
			AlarmNavigator.navigateByStatus(alarm, view.getContext());
			view.close();
		} else {

			AcceptTaskRequest request =
					new AcceptTaskRequest(alarm.getAlarmNo(), alarm.getOrderId(), alarm.getOrderType(), executors, acceptFlag, processFlag);

			// FlatMapFunction processes the response and the loader shows on subscribe. Success
			// goes to onDispatchSuccess with this same list. Errors go to ErrorToastConsumer,
			// which hides the loader and shows a toast.
			chargerService.acceptTask(request)
					.flatMap(new FlatMapFunction())
					.doOnSubscribe(ShowLoadingConsumer.create(this))
					.subscribe(ExecutorListConsumer.create(this, executors), ErrorToastConsumer.create());
		}
	}

	void showLoading(Disposable disposable) throws Exception {
		UnableHelper.Ins.show(view.getContext());
	}

	void onDispatchSuccess(final List<Executor> executors, Object o) throws Exception {

		// 自己出动
		if (executors == null) {

			// Sends status Yi_ChuDong with an empty string. The loader stays up until
			// ProcessSuccessConsumer or, on error, HideLoadingConsumer hides it.
			ProcessRequest processRequest = new ProcessRequest(alarm.getAlarmNo(), alarm.getOrderId(), alarm.getOrderType(), OrderStatus.Yi_ChuDong, "");

			chargerService.process(processRequest)
					.flatMap(new FlatMapFunction())
					.subscribe(ProcessSuccessConsumer.create(this), HideLoadingConsumer.create());
		}
		// 派遣他人成功
		else {

			// Leaves the alarm holding only the dispatched executors. An existing list is changed
			// in place, so anything else holding that list sees the change.
			if (alarm.getExecutors() == null) {
				alarm.setExecutors(executors);
			} else {
				alarm.getExecutors().clear();
				alarm.getExecutors().addAll(executors);
			}
			Log.e(TAG, "okhttp dispatch: 人员派遣成功");

			finishDispatch();

			UnableHelper.Ins.hide();
		}
	}

	/**
	 * Hides the loader, removes this alarm by order id, then clears all alarms, opens the map
	 * screen and closes this one.
	 */
	void onSelfDispatchSuccess(Object o) throws Exception {
		UnableHelper.Ins.hide();

		app.removeAlarm(alarm.getOrderId());

		Log.e(TAG, "okhttp dispatch: 自己出动成功");
		MyApp.getInstance().clearAlarms();

		Intent intent = new Intent(view.getActivity(), MapActivity.class);
		view.getActivity().startActivity(intent);
		view.close();
	}

	public void addExecutor(Executor executor) {

		// Every added executor gets this fixed remark, overwriting any remark it had.
		executor.setRemark("时间紧急，请立即出发");

		// Any sendFlag other than "0" or "1", including null, becomes "-1", which marks the row as
		// pending.
		if (executor.getSendFlag() == null) {
			executor.setSendFlag("-1");
		} else if (!executor.getSendFlag().equals("0") && !executor.getSendFlag().equals("1")) {
			executor.setSendFlag("-1");
		}

		boolean addFlag = false;

		// A row with the same id counts as already present unless that row's flag is "0". So
		// existing id 7 flagged "0" plus a new id 7 gives two rows. When nothing is added, the
		// adapter is not refreshed, but the buttons still are.
		for (Executor e : executors) {

			if (e.getId().equals(executor.getId()) && (e.getSendFlag() == null || (e.getSendFlag() != null && !e.getSendFlag().equals("0")))) {
				addFlag = true;
			}
		}
		if (!addFlag) {
			executors.add(executor);
			adapter.notifyDataSetChanged();
		}

		updateButtons();
	}

	/**
	 * Unlike addExecutor, every incoming executor is forced to "-1". A matching row always takes
	 * the new time and distance, even when no row is added. A toast appears when the matching row
	 * was already pending.
	 */
	public void mergeExecutors(List<Executor> list) {

		for (Executor executor : list) {

			executor.setRemark("时间紧急，请立即出发");
			executor.setSendFlag("-1");

			boolean addFlag = false;

			for (Executor e : executors) {

				if (e.getId().equals(executor.getId())) {

					e.setTime(executor.getTime());
					e.setDistance(executor.getDistance());

					if (e.getSendFlag() == null || (e.getSendFlag() != null && !e.getSendFlag().equals("0"))) {
						addFlag = true;
					}

					if (e.getSendFlag() != null && "-1".equals(e.getSendFlag())) {
						ToastUtil.showToast("人员已存在");
					}
				}
			}
			if (!addFlag) {
				executors.add(executor);
			}

			// Refreshes once per incoming executor, even when nothing was added. An empty list
			// therefore causes no refresh but still updates the buttons.
			adapter.notifyDataSetChanged();
		}

		updateButtons();
	}

	/**
	 * ZXR_JieJing closes the screen. ZXR_JuJing sets every row with the response executor's id to
	 * "0". The adapter refreshes for any status, even after close.
	 */
	public void onPushStep(PushStepResponse response) {
		if (response.getCurrentStatus() == OrderStatus.ZXR_JieJing) {
			view.close();
		}
		if (response.getCurrentStatus() == OrderStatus.ZXR_JuJing) {
			for (int i = 0; i < executors.size(); i++) {
				if (executors.get(i).getId().equals(response.getExecutor().getId())) {
					executors.get(i).setSendFlag("0");
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 派遣列表中待派遣（sendFlag 为 -1）的人员
	 */
	public void dispatchSelected() {
		if (executors == null || executors.size() == 0) {
			return;
		}

		final List<Executor> list = new ArrayList<>();

		Iterator<Executor> iterator = executors.iterator();
		while (iterator.hasNext()) {
			Executor executor = iterator.next();

			// Takes each pending row once, using Executor's equals for the duplicate check, and
			// stamps its send time as local time formatted yyyy-MM-dd HH:mm:ss.
			if (executor.getSendFlag() != null && executor.getSendFlag().equals("-1") && !list.contains(executor)) {

				executor.setSendTime(DateTime.now().toString("yyyy-MM-dd HH:mm:ss"));
				list.add(executor);
			}
			// A remark over 50 characters on any row, pending or not, aborts the whole dispatch
			// with a toast, even though earlier rows already got a send time.
			if (!TextUtils.isEmpty(executor.getRemark()) && executor.getRemark().length() > 50) {
				ToastUtil.showToast("其他说明字符长度不能多于50");
				return;
			}
		}
		if (list.size() == 0) {
			return;
		}

		dispatch(list);
	}

	public CommonAlarm getAlarm() {
		return alarm;
	}

	/**
	 * Arguments follow the contract's order: containsMap, containsList, containsSend. An empty
	 * list gives (false, true, true). Any pending row gives (true, false, false). Otherwise the
	 * result is (false, true, true), but with 3 or more rows it is overwritten by all false.
	 */
	private void updateButtons() {
		if (executors == null || executors.size() == 0) {

			view.setButtonState(false, true, true);
		} else {
			boolean isSend = false; // 是否有待派遣的人员

			for (int i = 0; i < executors.size(); i++) {
				if (executors.get(i).getSendFlag() != null && executors.get(i).getSendFlag().equals("-1")) {
					isSend = true;
				}
			}

			if (isSend) {
				view.setButtonState(true, false, false);
			} else {
				view.setButtonState(false, true, true);
			}

			if (executors.size() >= 3 && !isSend) {
				view.setButtonState(false, false, false);
			}
		}
	}

	/**
	 * 结束派遣操作
	 */
	private void finishDispatch() {
		// Moves the alarm to Dai_ZXR_JieJing before deciding. With at most one alarm held, the
		// screen stays open and pending flags are cleared, so "-1" and "0" become null and "0".
		// With more alarms, it returns RESULT_OK and closes.
		alarm.setCurrentStatus(OrderStatus.Dai_ZXR_JieJing);

		if (app.getAlarms().size() <= 1) {

			for (int i = 0; i < executors.size(); i++) {
				if (executors.get(i).getSendFlag() != null && executors.get(i).getSendFlag().equals("-1")) {
					executors.get(i).setSendFlag(null);
				}
			}
			adapter.notifyDataSetChanged();
			// 派遣状态已更改，刷新按钮状态
			updateButtons();
		} else if (app.getAlarms().size() > 1) {
			view.getActivity().setResult(Activity.RESULT_OK);
			view.close();
		}
	}
}
