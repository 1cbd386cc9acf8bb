/*
 * Loads one page of waybills for a WaybillType from the waybill service, appending the current
 * user's JDB orders on the last page so both sources appear in one list. execute calls
 * listWaybillsByStatus synchronously, and a non-empty page is returned with JDB orders added once
 * currentPage has reached totalPage. Otherwise the JDB orders for the requested page are wrapped
 * by buildPageResult as a single page.
 */
package cmt.chinaway.com.lite.module.waybill.cache;

import cmt.chinaway.com.lite.entity.PagedResultEntity;
import cmt.chinaway.com.lite.module.order.api.DriverApi;
import cmt.chinaway.com.lite.module.order.api.WaybillApi;
import cmt.chinaway.com.lite.module.waybill.entity.JdbWaybill;
import cmt.chinaway.com.lite.module.waybill.entity.Waybill;
import cmt.chinaway.com.lite.module.waybill.entity.WaybillType;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.ResultUnwrapper;
import cmt.chinaway.com.lite.network.task.ApiTask;
import cmt.chinaway.com.lite.util.CollectionUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;

import java.util.ArrayList;

/**
 * 运单分页查询任务。
 * 
 * <p>该类实现了ApiTask接口，负责从API获取分页的运单列表。</p>
 * <p>支持按运单类型过滤，并在最后一页时合并JDB订单数据。</p>
 */
public class WaybillPageTask implements ApiTask<PagedResultEntity<ArrayList<Waybill>>> {
    /** 当前页码 */
    private int currentPage;
    /** 运单查询类型 */
    private final WaybillType waybillType;

    /**
     * 构造函数，创建一个新的运单分页查询任务。
     * 
     * @param currentPage 当前页码
     * @param waybillType 运单查询类型
     */
    public WaybillPageTask(int currentPage, WaybillType waybillType) {
        this.currentPage = currentPage;
        this.waybillType = waybillType;
    }

    /**
     * 构建分页结果对象。
     * 
     * <p>当API没有返回有效数据时，使用JDB订单数据构建分页结果。</p>
     * 
     * @param waybills 运单列表
     * @return 分页结果对象
     */
    private PagedResultEntity<ArrayList<Waybill>> buildPageResult(ArrayList<JdbWaybill> waybills) {
        // The raw type lets a list of JdbWaybill stand as the Waybill list data; code 0 and page 1
        // of 1 mark the result as a complete last page.
        PagedResultEntity result = new PagedResultEntity<>();
        result.setCode(0);
        result.setData(waybills);
        result.setTotalPage(1); // total pages
        result.setCurrentPage(1); // current page
        return result;
    }

    /**
     * 执行分页查询任务。
     * 
     * <p>该方法首先从API获取运单列表，如果列表有效且已是最后一页，则合并JDB订单数据。</p>
     * <p>如果API没有返回有效数据，则返回JDB订单数据。</p>
     * 
     * @return 运单分页结果
     * @throws Exception 网络或API调用异常
     */
    @Override
    public PagedResultEntity<ArrayList<Waybill>> execute() throws Exception {
        final String uid = CurrentUserUtils.getCurrentUserId();
        final WaybillApi mapService = RequestUtils.createMapService();
        final DriverApi mapServiceV2 = RequestUtils.createStatsServiceV2();
        
        // Fetch data synchronously
        PagedResultEntity<ArrayList<Waybill>> result = ResultUnwrapper
                .unwrapBaseResponse(mapService.listWaybillsByStatus(this.currentPage, this.waybillType.value));
        // A null result or empty data switches to the JDB-only branch below.
        if (result != null && !CollectionUtils.isEmptyCollection(result.getData())) {
            // Check page
            if (result.getCurrentPage() >= result.getTotalPage()) {
                // JDB orders are fetched only on the last page, e.g. currentPage 3 of totalPage 3.
                // The request always asks for page 1, whose route fixes pageSize at 10000, and the
                // orders are appended after the waybills.
                ArrayList<JdbWaybill> data = ResultUnwrapper
                        .unwrapJdbResult(mapServiceV2.listJdbOrders(1, this.waybillType.getJdbStatus(), uid)).getData();
                // The raw list lets JdbWaybill items into the Waybill list, so readers of getData
                // see both element types.
                ArrayList list = result.getData();
                list.addAll(data);
            }
        } else {
            // In this branch the requested page number goes to the JDB query instead of 1.
            ArrayList<JdbWaybill> data = ResultUnwrapper
                    .unwrapJdbResult(mapServiceV2.listJdbOrders(this.currentPage, this.waybillType.getJdbStatus(), uid)).getData();
            result = buildPageResult(data);
        }
        return result;
    }
}
