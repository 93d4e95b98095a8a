package com.torsaro.eisp96333.ui.selectPlace;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.model.LiftDictionary;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.common.request.LiftPositionRequest;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 选择地点 分页加载地点的逻辑层
 */
class SelectPlacePresenter {

    private final SelectCallbacks.SelectCallback view;

    // 注入
    @Inject
    MyApp app;
    @Inject
    CommonService commonService;

    // 当前页码
    private int pageNumber = 1;

    /**
     * Only the view comes through the constructor; app and commonService are set by field
     * injection afterwards, so they are still null while this constructor runs.
     */
    @Inject
    SelectPlacePresenter(SelectCallbacks.SelectCallback view) {
        this.view = view;
    }

    /**
     * 加载地点
     *
     * @param prefix  前缀
     * @param refresh 刷新
     * @param consumer 数据返回
     */
    void queryLiftDictionaries(String prefix, boolean refresh, io.reactivex.functions.Consumer<List<LiftDictionary>> consumer) {
        // A refresh restarts paging from the first page; the current pageNumber is sent and then
        // advanced for the next load.
        if (refresh) pageNumber = 1;
        // A new list per call, so each callback receives only the lifts from this one response and
        // never those from earlier calls.
        List<LiftDictionary> pageLifts = new ArrayList<>();
        commonService.liftPosition(new LiftPositionRequest(prefix, pageNumber++))
                .flatMap(new FlatMapFunction())
                .subscribe(LiftDictionaryConsumer.create(pageLifts, consumer));
    }

}
