/*
 * Carries one row of a job result list as eleven strings, including both a port id and a port
 * name. VesselJobResultPaginator builds each row from a JSON object through the full constructor.
 * The no-argument constructor leaves every field null, to be filled through the setters.
 */
package com.draridex.mskvessel.model;

public class JobHostingResultMasterDTO {
    private String slNo;
    private String country;
    private String flag;
    private String jobId;
    private String jobNo;
    private String commNm;
    private String custName;
    private String portId;
    private String portNm;
    private String vesselNm;
    private String jobDt;

    public JobHostingResultMasterDTO() {
    }

    /**
     * Parameters run slNo, jobId, jobNo, jobDt, custName, commNm, vesselNm, country, flag, portId,
     * portNm, which is not the field order; since all are String, a call with two arguments
     * swapped still compiles.
     */
    public JobHostingResultMasterDTO(String slNo, String jobId, String jobNo, String jobDt, String custName, String commNm, String vesselNm, String country, String flag, String portId, String portNm) {
        this.slNo = slNo;
        this.country = country;
        this.flag = flag;
        this.jobId = jobId;
        this.jobNo = jobNo;
        this.commNm = commNm;
        this.custName = custName;
        this.portId = portId;
        this.portNm = portNm;
        this.vesselNm = vesselNm;
        this.jobDt = jobDt;
    }

    /**
     * VesselJobResultPaginator sets this to the element's zero-based array index plus one, so the
     * numbering keeps counting across pages rather than restarting at "1".
     */
    public String getSlNo() {
        return slNo;
    }

    public void setSlNo(String slNo) {
        this.slNo = slNo;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public String getCommNm() {
        return commNm;
    }

    public void setCommNm(String commNm) {
        this.commNm = commNm;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getPortId() {
        return portId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    /**
     * When filled by VesselJobResultPaginator, this holds the JSON value under siteNm, not under a
     * key named portNm.
     */
    public String getPortNm() {
        return portNm;
    }

    public void setPortNm(String portNm) {
        this.portNm = portNm;
    }

    public String getVesselNm() {
        return vesselNm;
    }

    public void setVesselNm(String vesselNm) {
        this.vesselNm = vesselNm;
    }

    public String getJobDt() {
        return jobDt;
    }

    public void setJobDt(String jobDt) {
        this.jobDt = jobDt;
    }
}
