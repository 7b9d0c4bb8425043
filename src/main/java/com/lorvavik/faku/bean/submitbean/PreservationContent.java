/*
 * Holds four text fields with matching getters and setters and no validation. The field Execution
 * starts with a capital letter while its accessors are getExecution and setExecution, so anything
 * that maps by field name rather than by accessor sees it as Execution.
 */
package com.lorvavik.faku.bean.submitbean;

public class PreservationContent {

    private String accrual;//本金
    private String defaultInterest;//违约金
    private String Execution;//标的物
    private String factAndReason;//事实与理由

    public String getAccrual() {
        return accrual;
    }

    public String getDefaultInterest() {
        return defaultInterest;
    }

    public String getExecution() {
        return Execution;
    }

    public String getFactAndReason() {
        return factAndReason;
    }

    public void setAccrual(String accrual) {
        this.accrual = accrual;
    }

    public void setDefaultInterest(String defaultInterest) {
        this.defaultInterest = defaultInterest;
    }

    public void setExecution(String Execution) {
        this.Execution = Execution;
    }

    public void setFactAndReason(String factAndReason) {
        this.factAndReason = factAndReason;
    }
}
