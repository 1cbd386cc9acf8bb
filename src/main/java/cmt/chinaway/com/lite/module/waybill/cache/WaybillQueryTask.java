/*
 * Fetches one page of waybills matching a query string by calling listWaybills and unwrapping the
 * response through ResultUnwrapper into a paged result.
 */
package cmt.chinaway.com.lite.module.waybill.cache;

import cmt.chinaway.com.lite.entity.PagedResultEntity;
import cmt.chinaway.com.lite.module.order.api.WaybillApi;
import cmt.chinaway.com.lite.module.waybill.entity.Waybill;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.ResultUnwrapper;
import cmt.chinaway.com.lite.network.task.ApiTask;

import java.util.ArrayList;

/**
 * 运单查询任务。
 * 
 * <p>该类实现了ApiTask接口，负责从API获取运单分页数据。</p>
 * <p>支持根据查询条件过滤运单列表。</p>
 */
public class WaybillQueryTask implements ApiTask<PagedResultEntity<ArrayList<Waybill>>> {
    /** 当前页码 */
    private int pageNum;
    /** 查询条件 */
    private String query;

    /**
     * 构造函数，创建一个新的运单查询任务。
     * 
     * @param pageNum 当前页码
     * @param query 查询条件
     */
    public WaybillQueryTask(int pageNum, String query) {
        this.pageNum = pageNum;
        this.query = query;
    }

    /**
     * 执行查询任务。
     * 
     * <p>该方法通过运单服务API获取运单分页数据。</p>
     * <p>API响应会解包为PagedResultEntity对象。</p>
     * 
     * @return 运单分页结果
     * @throws Exception 网络或API调用异常
     */
    @Override
    public PagedResultEntity<ArrayList<Waybill>> execute() throws Exception {
        // pageNum and query travel as query parameters of the listSXB route, the same route
        // listWaybillsByStatus uses with a waybillStatus filter instead of a query string.
        final WaybillApi mapService = RequestUtils.createMapService();
        return ResultUnwrapper
                .unwrapBaseResponse(mapService.listWaybills(this.pageNum, this.query));
    }
}
