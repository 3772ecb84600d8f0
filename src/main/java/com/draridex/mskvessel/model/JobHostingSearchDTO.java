/*
 * Carries one row of a job list as ten strings, with a port name but no port id.
 * VesselJobHostingPaginator, VesselJobInspectionPaginator and VesselPrevJobPaginator each build
 * rows through the full constructor, and each sets some fields to empty strings rather than null.
 * The no-argument constructor leaves all fields null.
 */
package com.draridex.mskvessel.model;

public class JobHostingSearchDTO {
    private String slNo;
    private String country;
    private String flag;
    private String jobId;
    private String jobNo;
    private String commNm;
    private String custName;
    private String portNm;
    private String vesselNm;
    private String jobDt;

    public JobHostingSearchDTO() {
    }

    /**
     * Parameter order is not the field order: country, flag and portNm come last, and because
     * every parameter is a String, swapped arguments compile without warning.
     */
    public JobHostingSearchDTO(String slNo, String jobId, String jobNo,  String jobDt , String custName, String commNm, String vesselNm,String country, String flag,String portNm) {
        this.slNo = slNo;
        this.country = country;
        this.flag = flag;
        this.jobId = jobId;
        this.jobNo = jobNo;
        this.commNm = commNm;
        this.custName = custName;
        this.portNm = portNm;
        this.vesselNm = vesselNm;
        this.jobDt = jobDt;
    }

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

    /**
     * VesselPrevJobPaginator fills this from the JSON key seleceted, the hosting paginator reads
     * the key flag, and the inspection paginator leaves it empty.
     */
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

    /**
     * Always empty when built by the hosting and inspection paginators; only
     * VesselPrevJobPaginator fills it, from officeNm.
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
