package com.raldefen.bean;

/**
 * Reply of projects_obtaintenderresult: Status 1 means the queued purchase is done.
 */
public class PurchaseQueueResult {
    private int Status;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
