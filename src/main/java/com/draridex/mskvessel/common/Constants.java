/*
 * Holds the relative service paths the app requests and the base addresses they can be joined to.
 * Callers such as HomeFragment build a request URL by adding one of these paths to the base
 * address stored in SharedPrefManager's IP configuration. For that reason the paths carry no host
 * and start without a slash, while the base strings end with one. The mskims paths choose their
 * server handler through an action query parameter, while the ImsService and LoginService paths
 * are plain REST routes.
 */
package com.draridex.mskvessel.common;

public class Constants {
    /**
     * ROOT_URL is private and empty, so adding it in front of a path leaves the path unchanged.
     * The host is supplied only when a caller adds its stored base address.
     */
    private static final String ROOT_URL = "";
    public static final String ROOT_URL0 = "";
    /**
     * The requests shown here do not read these base constants; they take the base from the stored
     * IP configuration instead.
     */
    public static final String ROOT_CON_URL1 = "http://203.0.113.10:8089/";
    public static final String ROOT_CON_URL2 = "http://server.example/";

    public static final String ROOT_SAVE_URL1 = "http://203.0.113.10/";
    public static final String ROOT_SAVE_URL2 = "http://server.example/";

    // LOGIN
    public static final String URL_LOGIN = "LoginService/rest/login/validate";

    // LOGOUT
    public static final String URL_LOGOUT = "LoginService/rest/login/logout";

    // CHECK VERSION
    public static final String GET_APP_VERSION = "ImsService/rest/list/getappversion?";

    /**
     * HomeFragment posts both access lists with a defaultUser form field. It parses the replies as
     * JSON arrays with bgId/bgName and officeId/officeName fields.
     */
    public static final String URL_ACCESS_BG_LIST = ROOT_URL + "mskims/commonJson.htm?action=getBgMobile";
    public static final String URL_ACCESS_OFFICE_LIST = ROOT_URL + "mskims/commonJson.htm?action=getOfficeMobile";

    // Job Inspection Hosting
    public static final String URL_VESSEL_JOB_HOSTING_SAVE = ROOT_URL + "mskims/jobHostingVesselAction.htm?action=saveJobHostingMobile";
    public static final String URL_VESSEL_JOB_HOSTING_SEARCH = ROOT_URL + "mskims/jobHostingVesselAction.htm?action=getVesselAllJobHostingMobile";
    /**
     * Port and customer lookups go to ImsService REST routes, unlike the mskims action handlers
     * around them.
     */
    public static final String URL_VESSEL_JOB_HOSTING_PORT = ROOT_URL + "ImsService/rest/list/portbyofficejson";
    public static final String URL_VESSEL_JOB_HOSTING_UOM = ROOT_URL + "mskims/commonJson.htm?action=getChemUomMobile";
    public static final String URL_VESSEL_JOB_HOSTING_REPORT = ROOT_URL + "mskims/commonJson.htm?action=getReportNeededMobile";
    public static final String URL_VESSEL_CUSTOMER = ROOT_URL + "ImsService/rest/list/custVesselJsonByKey";
    public static final String URL_VESSEL_JOB_HOSTING_PREV_JOB = ROOT_URL + "mskims/jobHostingVesselAction.htm?action=getVesselPreviousJobMobile";
    public static final String URL_VESSEL_JOB_HOSTING_CANCEL = ROOT_URL + "mskims/jobHostingVesselAction.htm?action=cancelJobHostingMobile";
    public static final String URL_VESSEL_JOB_HOSTING_GET_JOB_BY_ID = ROOT_URL + "mskims/jobHostingVesselAction.htm?action=getHostingDetailsByJobIdMobile";
    public static final String URL_VESSEL_JOB_HOSTING_GET_FEEDBACKMAIL = ROOT_URL + "mskims/jobHostingVesselAction.htm?action=getCustomerFeedbackMailMobile";
    public static final String URL_VESSEL_JOB_HOSTING_GET_PARAMETER = ROOT_URL + "mskims/jobHostingVesselAction.htm?action=getHostingParameterMobile";
    
    // INSPECTOR ALLOCATION
    public static final String URL_VESSEL_INSPECTOR_ALLOCATION_SEARCH = ROOT_URL + "mskims/inspectorAllocationAction.htm?action=getAllJobHostingMobile";
    public static final String URL_VESSEL_INSPECTOR_ALLOCATION_SAVE = ROOT_URL + "mskims/inspectorAllocationAction.htm?action=saveInspectionMobile";
    public static final String URL_VESSEL_ALL_INSPECTOR = ROOT_URL + "mskims/inspectorAllocationAction.htm?action=getInspectorMobile";

    //-----RESULT-----//
    public static final String URL_VESSEL_COMMODITY = ROOT_URL + "mskims/commonJson.htm?action=getCommodityMobile";
    public static final String URL_VESSEL_COUNTRY = ROOT_URL + "mskims/commonJson.htm?action=getCountry";
    public static final String URL_VESSEL_RESULT_DETAILS_BY_ID_PORT = ROOT_URL + "mskims/resultVesselAction.htm?action=getResultByIdMobile";
    public static final String URL_VESSEL_RESULT_DETAILS_BY_ID_PORT_PARCEL = ROOT_URL + "mskims/resultVesselAction.htm?action=getResultParaByIdMobile";
    public static final String URL_VESSEL_RESULT_SEARCH = ROOT_URL + "mskims/resultVesselAction.htm?action=getAllJobResultMobile";
    public static final String URL_VESSEL_RESULT_SAVE = ROOT_URL + "mskims/resultVesselAction.htm?action=saveFinalResultMobile";
    /**
     * Saving a final result has two actions, plain and with BG publishing. A caller picks one by
     * which constant it joins to the base.
     */
    public static final String URL_VESSEL_RESULT_SAVE_PUBLISH_BG = ROOT_URL + "mskims/resultVesselAction.htm?action=saveFinalResultPublishBGMobile";


}
