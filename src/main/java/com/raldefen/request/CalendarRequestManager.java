package com.raldefen.request;

import com.raldefen.bean.CalendarBRequestVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Debounces calendar requests. Only the last request added within 200 ms of the first pending one
 * is sent.
 */
public class CalendarRequestManager {
    private final int delayMs = 200;
    long timeStamp;
    private Timer timer;
    private CalendarListener callback;
    private WealthRequests requestSender;
    List<List<NameValuePair>> pendingRequests;
    List<List<NameValuePair>> sentRequests;
    private HashMap<String, CalendarBRequestVO> requestVos;
    /**
     * SimpleDateFormat is not thread-safe, so buildWeekParams must not run on several threads at
     * once.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    public CalendarRequestManager(WealthRequests requestSender) {
        super();
        this.requestSender = requestSender;
        this.timer = new Timer();
        // This list is synchronized because CalendarFlushTask reads and clears it on the Timer
        // thread.
        this.pendingRequests = Collections.synchronizedList(new ArrayList<List<NameValuePair>>());
        requestVos = new HashMap<String, CalendarBRequestVO>();
    }

    void sendPendingRequest(List<NameValuePair> params) {
        requestSender.getFinancialMonth(186, "", params);
    }

    private void schedulePendingFlush() {
        timer.schedule(new CalendarFlushTask(this), delayMs);
    }

    public List<NameValuePair> buildWeekParams(Calendar calendar) {
        Calendar calendarTemp = Calendar.getInstance();
        calendarTemp.setTime(calendar.getTime());
        calendarTemp.set(Calendar.DATE, 1);
        // DAY_OF_WEEK puts Sunday at 1, so Sunday maps to 7. The range then starts on the Monday
        // on or before the 1st.
        int fDay = calendarTemp.get(Calendar.DAY_OF_WEEK) - 1;
        if (fDay == 0) fDay = 7;
        calendarTemp.add(Calendar.DATE, -(fDay - 1));
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("BeginDate", dateFormat.format(calendarTemp.getTime())));
        // 41 days after the start gives 42 days, which is six full weeks. Example: if the 1st is a
        // Wednesday, the start moves back 2 days to Monday.
        calendarTemp.add(Calendar.DATE, 41);
        params.add(new BasicNameValuePair("EndDate", dateFormat.format(calendarTemp.getTime())));
        return params;
    }

    public void resendLastRequest() {
        // A resend happens only when nothing is pending. A null entry means no params were given,
        // so only the stored vo is reported.
        if (pendingRequests.size() == 0 && sentRequests != null && sentRequests.size() > 0) {
            if (sentRequests.get(0) != null) {
                sendPendingRequest(sentRequests.get(0));
            } else {
                notifyResult(String.valueOf(timeStamp));
            }
        }
    }


    public void setCallback(CalendarListener callback) {
        this.callback = callback;
    }

    public void notifyResult(String timeStamp) {
        CalendarBRequestVO vo = getRequestVo(timeStamp);

        if (callback != null && vo != null) {
            vo.setTimeStamp(timeStamp);
            callback.onResult(vo);
        }

    }

    public void notifyResultWithDayType(String timeStamp, int dayType) {
        CalendarBRequestVO vo = getRequestVo(timeStamp);

        if (callback != null && vo != null) {
            vo.setTimeStamp(timeStamp);
            vo.setDayType(dayType);
            callback.onResult(vo);
        }

    }

    public void addRequest(List<NameValuePair> params, CalendarBRequestVO vo) {
        // A new timestamp makes earlier replies fail isCurrentTimeStamp. requestVos keeps only
        // this latest vo.
        timeStamp = new Date().getTime();
        // Null params are allowed. Then nothing is sent, and the flush reports the vo directly.
        if (params != null) {
            params.add(new BasicNameValuePair("TimeStamp", String.valueOf(timeStamp)));
        }
        synchronized (requestVos) {
            requestVos.clear();
            requestVos.put(String.valueOf(timeStamp), vo);
        }
        // Only the first pending request schedules a flush and fires onLoadingStart. Later ones
        // join the batch, so the 200 ms counts from the first. vo must be non-null when a callback
        // is set.
        synchronized (pendingRequests) {
            if (pendingRequests.size() == 0) {
                pendingRequests.add(params);
                schedulePendingFlush();
                if (callback != null && vo.isNeedLoading()) {
                    callback.onLoadingStart();
                }
            } else {
                pendingRequests.add(params);
            }
        }
    }

    public CalendarBRequestVO getRequestVo(String timeStamp) {
        synchronized (requestVos) {
            return requestVos.get(timeStamp);
        }
    }

    public void cancelTimer() {
        if (timer != null) {
            // After cancel, any further addRequest that schedules a flush throws
            // IllegalStateException from the Timer.
            timer.cancel();
            timer.purge();
        }
    }

    public boolean isCurrentTimeStamp(String timeStamp) {
        return String.valueOf(this.timeStamp).equals(timeStamp);
    }

    public interface CalendarListener {

        void onLoadingStart();

        void onResult(CalendarBRequestVO vo);
    }
}
