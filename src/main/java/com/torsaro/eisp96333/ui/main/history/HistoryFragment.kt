/*
 * Shows alarm history filtered by three alarm-type tabs. onCreate builds the Dagger component that
 * injects the presenter. onViewCreated calls presenter.setup, attaches presenter.mAdapter to the
 * recycler, and adds pull-to-refresh and load-more listeners before the first load. Alarms are
 * fetched by the host activity, which onAttach requires to be a MainView, through loadAlarmList,
 * and the results are passed to presenter.updateAlarms. A tab click changes the presenter's alarm
 * type and reloads from the start.
 */
package com.torsaro.eisp96333.ui.main.history

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torsaro.eisp96333.R
import com.torsaro.eisp96333.base.BaseFragment
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmListType
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType
import com.torsaro.eisp96333.ui.main.MainView
import com.torsaro.eisp96333.utils.myRecyclerView.LoadMoreListener
import com.torsaro.eisp96333.utils.myRecyclerView.MyRecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import javax.inject.Inject

class HistoryFragment : BaseFragment(), View.OnClickListener, HistoryContract.HistoryView {

    companion object {
        /**
         * Arguments are set to an empty Bundle; the fragment reads nothing from it.
         */
        fun newInstance(): HistoryFragment {
            return HistoryFragment().apply {
                arguments = Bundle()
            }
        }
    }

    @Inject
    lateinit var presenter: HistoryPresenter

    /**
     * Set in onAttach and cleared in onDetach; loadAlarms dereferences it with !!, so it only
     * works while the fragment is attached.
     */
    private var listener: MainView? = null

    /**
     * Reloads with reset true, so the entries of the previous type are not kept when the type
     * changes.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.historyKr -> presenter.changeAlarmType(AlarmType.KunRen)

            R.id.historyGz -> presenter.changeAlarmType(AlarmType.GuZhang)

            R.id.historySr -> presenter.changeAlarmType(AlarmType.ShangRen)
        }
        loadAlarms(true)
    }

    /**
     * Sets all three tabs to the unselected colour, then colours only the one matching alarmType.
     * Any other AlarmType value leaves all three unselected.
     */
    override fun setAlarmType(alarmType: AlarmType) {
        view!!.findViewById<TextView>(R.id.historyKr)!!.setTextColor(resources.getColor(R.color.alarmTitleUnSelected))
        view!!.findViewById<TextView>(R.id.historyGz)!!.setTextColor(resources.getColor(R.color.alarmTitleUnSelected))
        view!!.findViewById<TextView>(R.id.historySr)!!.setTextColor(resources.getColor(R.color.alarmTitleUnSelected))
        when (alarmType) {
            AlarmType.KunRen -> view!!.findViewById<TextView>(R.id.historyKr)!!.setTextColor(resources.getColor(R.color.alarmTitleSelected))

            AlarmType.GuZhang -> view!!.findViewById<TextView>(R.id.historyGz)!!.setTextColor(resources.getColor(R.color.alarmTitleSelected))

            AlarmType.ShangRen -> view!!.findViewById<TextView>(R.id.historySr)!!.setTextColor(resources.getColor(R.color.alarmTitleSelected))

            else -> {}
        }
    }


    /**
     * Injection happens here, before onViewCreated uses presenter. HistoryModule(this) supplies
     * this fragment as the HistoryView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DaggerHistoryFragmentComponent.builder()
            .setModule(HistoryModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view!!.findViewById<Toolbar>(R.id.toolbar)!!.title = "接警历史"
        view.findViewById<Toolbar>(R.id.toolbar)!!.setTitleTextColor(resources.getColor(android.R.color.white))

        presenter.setup()
        view.findViewById<MyRecyclerView>(R.id.myRecyclerView)!!.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        view.findViewById<MyRecyclerView>(R.id.myRecyclerView)!!.setAdapter(presenter.mAdapter)
        view.findViewById<MyRecyclerView>(R.id.myRecyclerView)!!.setLoadMoreListener(object : LoadMoreListener {
            // Load-more asks for the next batch without reset. The load state is reset right away,
            // not when the data arrives.
            override fun onLoadMore() {
                loadAlarms(false)
                view.findViewById<MyRecyclerView>(R.id.myRecyclerView)!!.resetLoadState()
            }
        })
        view.findViewById<MyRecyclerView>(R.id.myRecyclerView)!!.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            // Refresh reloads with reset and hides the spinner immediately; the error path in
            // loadAlarms also hides it.
            override fun onRefresh() {
                loadAlarms(true)
                view.findViewById<MyRecyclerView>(R.id.myRecyclerView)!!.setRefreshing(false)
            }
        })
        // The first load runs after both listeners are attached.
        loadAlarms(true)
        view.findViewById<MyRecyclerView>(R.id.myRecyclerView)!!.setEmptyText("暂无接警历史记录")
        view.findViewById<TextView>(R.id.historyKr)!!.setOnClickListener(this)
        view.findViewById<TextView>(R.id.historyGz)!!.setOnClickListener(this)
        view.findViewById<TextView>(R.id.historySr)!!.setOnClickListener(this)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A host that is not a MainView causes a RuntimeException at attach time.
        if (context is MainView) {
            listener = context
        } else {
            throw RuntimeException(context!!.toString() + " must implement MainFragmentListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Fetches alarms of the presenter's current type through the host activity. reset tells both
     * the host and presenter.updateAlarms whether this is a fresh load or the next page.
     */
    fun loadAlarms(reset: Boolean) {
        listener!!.loadAlarmList(reset, presenter.alarmType, AlarmListType.History, Consumer<List<CommonAlarm>> { commonAlarms ->
            if (commonAlarms.size == 0) {
                // An empty batch marks the list as having no more data. The batch is still passed
                // to the presenter. The safe call covers the case where the fragment's view is
                // gone when the result arrives.
                view?.findViewById<MyRecyclerView>(R.id.myRecyclerView)?.setNoMoreData()
            }
            presenter.updateAlarms(commonAlarms, reset)
        }, Consumer<Throwable> { error ->
            // Stop the refresh indicator on the main thread
            Observable.just(error)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Throwable> {
                    view?.findViewById<MyRecyclerView>(R.id.myRecyclerView)?.setRefreshing(false)
                })
        })
    }

    /**
     * Does nothing if the fragment's view no longer exists.
     */
    override fun setEmptyVisible(visible: Boolean) {
        view?.findViewById<MyRecyclerView>(R.id.myRecyclerView)?.setEmptyVisible(visible)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
