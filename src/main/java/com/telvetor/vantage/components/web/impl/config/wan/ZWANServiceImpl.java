/*
 * Handles the web requests for a device's WAN configuration pages. It picks one of four tabs
 * (General, ISP, IP, DialBackup) from the type parameter, then either loads that tab into the
 * Struts form or saves the submitted form. Device id, node type, bbFlag and device type come from
 * a Hashtable kept in the session under "param". bbFlag decides whether reads and writes go to the
 * device configuration bean or to a stored BB configuration. Saves can also store the form as a
 * named BB, and finish=true sends the request to the BB list. Every path that does not return
 * early stores the chosen type in the session under "WANParam" and forwards to "success".
 */
package com.telvetor.vantage.components.web.impl.config.wan;

import com.telvetor.vantage.commons.BBType;
import com.telvetor.vantage.commons.CheckNetTools;
import com.telvetor.vantage.commons.DeviceTabID;
import com.telvetor.vantage.commons.ErrorCode;
import com.telvetor.vantage.commons.ErrorInfo;
import com.telvetor.vantage.commons.TelveTorType;
import com.telvetor.vantage.components.web.commons.DeviceConstantConvert;
import com.telvetor.vantage.components.web.commons.EJBResourceMgr;
import com.telvetor.vantage.components.web.commons.OptionsConstant;
import com.telvetor.vantage.components.web.commons.util.Utils;
import com.telvetor.vantage.components.web.interfaces.config.wan.IZWANService;
import com.telvetor.vantage.config.BBInfoLocal;
import com.telvetor.vantage.config.BBMgrLocal;
import com.telvetor.vantage.config.BBMgrLocalHome;
import com.telvetor.vantage.config.TelveTorDeviceConfigException;
import com.telvetor.vantage.config.TelveTorDeviceConfigLocal;
import com.telvetor.vantage.config.TelveTorDeviceConfigLocalHome;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.action.DynaActionFormClass;

/**
 * Holds no per-request fields; execute keeps its working data in local variables and in the HTTP
 * session.
 */
public class ZWANServiceImpl implements IZWANService {

    /**
     * Logger named after the runtime class, used for the enter and leave traces and for the WAN IP
     * validation details.
     */
    private Logger log = Logger.getLogger(getClass());

    /**
     * Has nothing to release, since the only field is the logger.
     */
    public void destroy() {
    }

    /**
     * Loads or saves the WAN configuration tab selected by the "type" parameter.
     * Type: General, ISP, IP, DialBackup.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        // Flow: read session state, pick the tab from type, then either save (action=save) or
        // load. Save failures from the config beans are rethrown. Load failures are handled inside
        // the method.
        log.debug("Enter ZWANAction.execute");
        System.out.println("***********************************************");
        // The session must already hold the "param" Hashtable, because nodeType and deviceId are
        // read from it before any branching.
        HttpSession session = request.getSession();
        // Collects validation messages; only the IP tab's address checks add to it.
        ActionErrors errors = new ActionErrors();
        // Filled only with the chosen type at the end and stored in the session as "WANParam".
        Hashtable param = new Hashtable();
        // Receives the tab data fetched by the load branches before it is copied into the form.
        DynaBean db = null;
        String nodeType = ((String) ((Hashtable) session.getAttribute("param")).get("nodeType"));
        String deviceId = ((String)((Hashtable) session.getAttribute("param")).get("deviceId"));
        // A request without a type parameter is handled as the General tab.
        String type = new String("General");
        // A "PRESTIGE" node is sent to a separate setup action at once. Type, bbFlag and the
        // config beans are never read for it, and "WANParam" is not updated.
        if (nodeType.equals("PRESTIGE")) {
            log.debug("Leave ZWANAction.execute");
            return new ActionForward("/Config/WAN/configWANPSetup.do");
        } else
        {
            if (request.getParameter("type") != null)
                type = request.getParameter("type");
            // The session value is the default. A bbFlag request parameter overrides it through
            // Boolean.valueOf, so "TRUE" or "true" gives true and any other text, such as "yes",
            // gives false.
            boolean bbFlag = ((Boolean) ((Hashtable) session.getAttribute("param")).get("bbFlag")).booleanValue();
            if (request.getParameter("bbFlag") != null)
                bbFlag = Boolean.valueOf(request.getParameter("bbFlag")).booleanValue();
            // Stays null when bbFlag is false. Every bbMgr call below that takes bbId sits on a
            // branch reached only when bbFlag is true.
            String bbId = null;
            // Both local beans are looked up on each non-PRESTIGE request, before the tab is
            // known. deviceConfig serves the device's own tabs and bbMgr serves BB records.
            TelveTorDeviceConfigLocal deviceConfig = (TelveTorDeviceConfigLocal)EJBResourceMgr.getTelveTorMgrLocal("TelveTorDeviceConfigLocal",TelveTorDeviceConfigLocalHome.class);
            BBMgrLocal bbMgr = (BBMgrLocal)EJBResourceMgr.getTelveTorMgrLocal("BBMgrLocal",BBMgrLocalHome.class);
            if (bbFlag)
            {
                // A bbid sent with the request is remembered in the session, so later requests can
                // omit it and still work on the same BB. Without either, bbId is null.
                if (request.getParameter("bbid") != null)
                    session.setAttribute("bbid", request.getParameter("bbid"));
                bbId = (String)session.getAttribute("bbid");
                System.out.println("bbid =====>" + bbId);
            }
            // Holds the form returned by each DeviceConstantConvert step so the calls can be
            // chained field by field.
            DynaActionForm tempForm;
            System.out.println("setup the WAN configuration.");
            System.out.println("type:" + type);
            // General tab: no field conversion is applied in either direction.
            if (type.equals("General"))
            {
                System.out.println("form " + form);
                System.out.println("deviceId " + deviceId);
                System.out.println("tab DeviceTabID.ZYWALLWAN_GENERAL_TAB");
                // Only action=save saves; a missing or different action value loads the tab
                // instead.
                if (request.getParameter("action") != null && request.getParameter("action").equals("save"))
                    try
                    {
                        // Three save targets: a named BB built from the device form, the device
                        // itself, or the BB already selected when bbFlag is true.
                        if (!bbFlag)
                        {
                            // A non-empty bbTag means "save as BB" under that name; an empty
                            // string is treated like a missing tag and falls through to the direct
                            // device save.
                            if (request.getParameter("bbTag") != null && !request.getParameter("bbTag").equals(""))
                            {
                                System.out.println("==process save as bb");
                                String bbName = request.getParameter("bbTag");
                                System.out.println("==bbName:" + bbName);
                                // The BB record is described by a fresh instance of the
                                // "InfoStatus" form bean from the module configuration, not by the
                                // submitted WAN form.
                                DynaActionForm tempDynaForm = (DynaActionForm)DynaActionFormClass.createDynaActionFormClass(mapping.getModuleConfig().findFormBeanConfig("InfoStatus")).newInstance();
                                tempDynaForm.set("name", bbName);
                                tempDynaForm.set("uid", (String)session.getAttribute("user"));
                                // Category is fixed at byte 1 and the BB type at ZYWALLWAN for
                                // every BB saved from this tab.
                                tempDynaForm.set("category", new Byte((byte)1));
                                tempDynaForm.set("type", BBType.ZYWALLWAN);
                                // The device type text comes from the session "param" Hashtable
                                // and is turned into a TelveTorType, whose label is used in the
                                // lookup below.
                                tempDynaForm.set("deviceType", TelveTorType.getTelveTorType((String) ((Hashtable) session.getAttribute("param")).get("deviceType")));
                                Long ID = null;
                                // Looks up existing BBs by name plus the device type and BB type
                                // labels. The same name under another device type is therefore not
                                // matched and gets a new record.
                                Collection colBB = bbMgr.getBBInfoByNameAndType(bbName, ((TelveTorType)tempDynaForm.get("deviceType")).getLabel(), ((BBType)tempDynaForm.get("type")).getLabel());
                                // No match: createBBInfo makes the record and its returned id is
                                // used for the save.
                                if (colBB.isEmpty())
                                {
                                    ID = bbMgr.createBBInfo(tempDynaForm);
                                    tempDynaForm.set("id", ID);
                                } else
                                {
                                    // A match reuses the first element's id. Its stored level and
                                    // note are copied in, so editBBInfo receives those values
                                    // instead of fields left unset in the new form.
                                    BBInfoLocal tempbBInfo = (BBInfoLocal)colBB.toArray()[0];
                                    ID = tempbBInfo.getId();
                                    tempDynaForm.set("id", ID);
                                    tempDynaForm.set("level", tempbBInfo.getLevel());
                                    tempDynaForm.set("note", tempbBInfo.getNote());
                                    bbMgr.editBBInfo(tempDynaForm);
                                }
                                System.out.println("==bb Id:" + ID.toString());
                                tempDynaForm.set("id", ID);
                                // Passes the BB form, the device id, the General tab id and the
                                // submitted WAN form to saveAsBB. This path does not look at
                                // finish and ends at the success forward.
                                bbMgr.saveAsBB(tempDynaForm, new Long(deviceId), DeviceTabID.ZYWALLWAN_GENERAL_TAB, (DynaBean)form);
                            } else
                            {
                                // Plain device save: the submitted form goes to the device
                                // configuration for the General tab as it is.
                                deviceConfig.editTelveTorDeviceConfig((DynaBean)form, new Long(deviceId), DeviceTabID.ZYWALLWAN_GENERAL_TAB);
                                // finish=true leaves for the BB list, using the category held by
                                // the "BBList" form in the session; for example, category "2"
                                // gives "/BB/All/listBB.do?cate=2".
                                if (request.getParameter("finish") != null && request.getParameter("finish").equals("true"))
                                {
                                    String cate = (String)((DynaActionForm)session.getAttribute("BBList")).get("category");
                                    log.debug("Leave ZWANAction.execute");
                                    return new ActionForward("/BB/All/listBB.do?cate=" + cate);
                                }
                            }
                        } else
                        {
                            // With bbFlag set, the stored configuration of BB bbId is edited
                            // instead of the device, for the same tab id.
                            bbMgr.editBBConfiguration(new Long(bbId), DeviceTabID.ZYWALLWAN_GENERAL_TAB, (DynaBean)form);
                            if (request.getParameter("finish") != null && request.getParameter("finish").equals("true"))
                            {
                                String cate = (String)((DynaActionForm)session.getAttribute("BBList")).get("category");
                                log.debug("Leave ZWANAction.execute");
                                return new ActionForward("/BB/All/listBB.do?cate=" + cate);
                            }
                        }
                    }
                    catch (TelveTorDeviceConfigException ce)
                    {
                        for (Iterator errorItr = ce.getErrVector().iterator(); errorItr.hasNext();)
                        {
                            ErrorInfo errorinfo = (ErrorInfo)errorItr.next();
                            if (errorinfo.getErrCode() == ErrorCode.ROW_NOFOUND);
                        }
                        // The exception is rethrown after walking its error list, so a failed save
                        // leaves execute with that exception and no forward is returned.
                        throw ce;
                    }
                else
                    try
                    {
                        // Loading reads the device's tab data, or the selected BB's data for the
                        // same tab when bbFlag is true.
                        if (!bbFlag)
                            db = deviceConfig.getTabDynabean(new Long(deviceId), DeviceTabID.ZYWALLWAN_GENERAL_TAB);
                        else
                            db = bbMgr.getBBDynaBean(new Long(bbId), DeviceTabID.ZYWALLWAN_GENERAL_TAB);
                        // Copies the fetched bean's properties into the form; copyProperties takes
                        // the destination first.
                        BeanUtils.copyProperties(form, db);
                    }
                    catch (TelveTorDeviceConfigException ce1)
                    {
                        // A ROW_NOFOUND entry resets the form to its configured defaults through
                        // initialize. Any other error leaves the form as it was, and the request
                        // still reaches the success forward.
                        for (Iterator errorItr = ce1.getErrVector().iterator(); errorItr.hasNext();)
                        {
                            ErrorInfo errorinfo = (ErrorInfo)errorItr.next();
                            if (errorinfo.getErrCode() == ErrorCode.ROW_NOFOUND)
                                ((DynaActionForm)form).initialize(mapping);
                        }

                    }
            } else
            if (type.equals("ISP"))
            {
                if (request.getParameter("action") != null && request.getParameter("action").equals("save"))
                {
                    try
                    {
                        // ISP tab: encapsulation and serviceType pass through convert with their
                        // option tables before the save and through revert after it. This tab
                        // always targets the device, whatever bbFlag is.
                        tempForm = DeviceConstantConvert.convert((DynaActionForm)form, "encapsulation", OptionsConstant.zwispEncapOptions);
                        tempForm = DeviceConstantConvert.convert(tempForm, "serviceType", OptionsConstant.zwispServiceTypeOptions);
                        deviceConfig.editTelveTorDeviceConfig(tempForm, new Long(deviceId), DeviceTabID.ZYWALLWAN_ISP_TAB);
                        tempForm = DeviceConstantConvert.revert(tempForm, "encapsulation", OptionsConstant.zwispEncapOptions);
                        tempForm = DeviceConstantConvert.revert(tempForm, "serviceType", OptionsConstant.zwispServiceTypeOptions);
                    }
                    catch (TelveTorDeviceConfigException ce)
                    {
                        for (Iterator errorItr = ce.getErrVector().iterator(); errorItr.hasNext();)
                        {
                            ErrorInfo errorinfo = (ErrorInfo)errorItr.next();
                            if (errorinfo.getErrCode() == ErrorCode.ROW_NOFOUND);
                        }
                        throw ce;
                    }
                } else
                    try
                    {
                        // Always reads the device's ISP tab; bbFlag and bbId are not used here.
                        db = deviceConfig.getTabDynabean(new Long(deviceId), DeviceTabID.ZYWALLWAN_ISP_TAB);
                        System.out.println("*****" + db + "********");
                        BeanUtils.copyProperties(form, db);
                        // After the copy, the two option fields are reverted with the same tables
                        // the save path converts with; the results are assigned back to form.
                        form = DeviceConstantConvert.revert((DynaActionForm)form, "encapsulation", OptionsConstant.zwispEncapOptions);
                        form = DeviceConstantConvert.revert((DynaActionForm)form, "serviceType", OptionsConstant.zwispServiceTypeOptions);
                        System.out.println("*********Test########" + db.get("encapsulation"));
                        String encapTest = db.get("encapsulation").toString();
                        String servicesTypeTest = db.get("serviceType").toString();
                    }
                    catch (TelveTorDeviceConfigException ce1)
                    {
                        for (Iterator errorItr = ce1.getErrVector().iterator(); errorItr.hasNext();)
                        {
                            ErrorInfo errorinfo = (ErrorInfo)errorItr.next();
                            if (errorinfo.getErrCode() == ErrorCode.ROW_NOFOUND)
                                ((DynaActionForm)form).initialize(mapping);
                        }

                    }
            } else
            if (type.equals("IP"))
            {
                // Debug output of the submitted IP fields, printed on both load and save requests.
                System.out.println("autoWANIP: " + ((DynaActionForm)form).get("autoWANIP"));
                System.out.println("myWANIP: " + ((DynaActionForm)form).get("myWANIP"));
                System.out.println("myWANIPMask: " + ((DynaActionForm)form).get("myWANIPMask"));
                System.out.println("remoteIP: " + ((DynaActionForm)form).get("remoteIP"));
                System.out.println("remoteIPMask: " + ((DynaActionForm)form).get("remoteIPMask"));
                System.out.println("natMode: " + ((DynaActionForm)form).get("natMode"));
                System.out.println("privateFlag: " + ((DynaActionForm)form).get("privateFlag"));
                System.out.println("ripDir: " + ((DynaActionForm)form).get("ripDir"));
                System.out.println("ripVer: " + ((DynaActionForm)form).get("ripVer"));
                System.out.println("multicast: " + ((DynaActionForm)form).get("multicast"));
                System.out.println("lanToWanFlag: " + ((DynaActionForm)form).get("lanToWanFlag"));
                System.out.println("triggerDialFlag: " + ((DynaActionForm)form).get("triggerDialFlag"));
                if (request.getParameter("action") != null && request.getParameter("action").equals("save"))
                {
                    try
                    {
                        // The three address fields are read as strings before the optional
                        // validation.
                        String wanip = (String)((DynaActionForm)form).get("myWANIP");
                        String mask = (String)((DynaActionForm)form).get("myWANIPMask");
                        String gatewayip = (String)((DynaActionForm)form).get("wanGateway");
                        if (!((Byte)((DynaActionForm)form).get("autoWANIP")).equals(new Byte("0")) && wanip != null && mask != null && gatewayip != null)
                        {
                            wanip = wanip.trim();
                            mask = mask.trim();
                            gatewayip = gatewayip.trim();
                            log.debug("wanip=" + wanip + ",mask=" + mask + ",gatewayIp=" + gatewayip);
                            boolean flag = false;
                            try
                            {
                                // InetAddress.getByName accepts a literal address and otherwise
                                // tries a host name lookup, so only text that neither parses nor
                                // resolves raises UnknownHostException here.
                                InetAddress.getByName(wanip);
                            }
                            catch (UnknownHostException e3)
                            {
                                // Each failed check stores one error in the request and returns
                                // the success forward without saving. Checks run in order
                                // (address, mask, gateway, mask form, segment), so only the first
                                // failure is reported.
                                errors.add("error.wanip.wanip.invalid", new ActionError("error.wanip.wanip.invalid"));
                                Utils.saveErrors(request, errors);
                                return mapping.findForward("success");
                            }

                            try
                            {
                                InetAddress.getByName(mask);
                            }
                            catch (UnknownHostException e)
                            {
                                errors.add("error.wanip.subnetMask.invalid", new ActionError("error.wanip.subnetMask.invalid"));
                                Utils.saveErrors(request, errors);
                                return mapping.findForward("success");
                            }

                            try
                            {
                                InetAddress.getByName(gatewayip);
                            }
                            catch (UnknownHostException e2)
                            {
                                errors.add("error.wanip.gatewayip.invalid", new ActionError("error.wanip.gatewayip.invalid"));
                                Utils.saveErrors(request, errors);
                                return mapping.findForward("success");
                            }

                            // The mask must then pass CheckNetTools.checkMask. A false result
                            // reports the same subnet-mask error key as a mask that could not be
                            // parsed.
                            flag = CheckNetTools.checkMask(mask);
                            if (!flag)
                            {
                                errors.add("error.wanip.subnetMask.invalid", new ActionError("error.wanip.subnetMask.invalid"));
                                Utils.saveErrors(request, errors);
                                return mapping.findForward("success");
                            }
                            // The address, mask and gateway go to CheckNetTools.checkSegment
                            // together. A false result reports the notInSegment error and stops
                            // the save.
                            flag = CheckNetTools.checkSegment(wanip, mask, gatewayip);
                            if (!flag)
                            {
                                errors.add("error.wanip.notInSegment", new ActionError("error.wanip.notInSegment"));
                                Utils.saveErrors(request, errors);
                                return mapping.findForward("success");
                            }
                        }
                        log.debug("convert :natMode ...");
                        // natMode, ripDir, ripVer and multicast are converted one after another
                        // with their option tables; every step must finish before the save uses
                        // tempForm.
                        tempForm = DeviceConstantConvert.convert((DynaActionForm)form, "natMode", OptionsConstant.zwipNatOptions);
                        log.debug("convert :ripDir ...");
                        tempForm = DeviceConstantConvert.convert(tempForm, "ripDir", OptionsConstant.zwipRipDirOptions);
                        log.debug("convert :ripVer ...");
                        tempForm = DeviceConstantConvert.convert(tempForm, "ripVer", OptionsConstant.zwipRipVerOptions);
                        log.debug("convert :multicast ...");
                        tempForm = DeviceConstantConvert.convert(tempForm, "multicast", OptionsConstant.zwipMulticastOptions);
                        // Saves to ZYWALLWAN_IP_TAB, while the load branch below reads
                        // ZYWALLWAN_IPFORUI_TAB.
                        deviceConfig.editTelveTorDeviceConfig(tempForm, new Long(deviceId), DeviceTabID.ZYWALLWAN_IP_TAB);
                        // The same four fields are reverted in the same order with the same tables
                        // after the save succeeds.
                        tempForm = DeviceConstantConvert.revert(tempForm, "natMode", OptionsConstant.zwipNatOptions);
                        tempForm = DeviceConstantConvert.revert(tempForm, "ripDir", OptionsConstant.zwipRipDirOptions);
                        tempForm = DeviceConstantConvert.revert(tempForm, "ripVer", OptionsConstant.zwipRipVerOptions);
                        tempForm = DeviceConstantConvert.revert(tempForm, "multicast", OptionsConstant.zwipMulticastOptions);
                    }
                    catch (TelveTorDeviceConfigException ce)
                    {
                        for (Iterator errorItr = ce.getErrVector().iterator(); errorItr.hasNext();)
                        {
                            ErrorInfo errorinfo = (ErrorInfo)errorItr.next();
                            if (errorinfo.getErrCode() == ErrorCode.ROW_NOFOUND);
                        }
                        throw ce;
                    }
                } else
                    try
                    {
                        // IP loading always reads the device, from ZYWALLWAN_IPFORUI_TAB, whatever
                        // bbFlag is.
                        db = deviceConfig.getTabDynabean(new Long(deviceId), DeviceTabID.ZYWALLWAN_IPFORUI_TAB);
                        System.out.println("get the dynabean from server.");
                        System.out.println("*****" + db + "********");
                        BeanUtils.copyProperties(form, db);
                        // The four option fields are reverted with the tables the save path
                        // converts with, after the copy from the fetched bean.
                        form = DeviceConstantConvert.revert((DynaActionForm)form, "natMode", OptionsConstant.zwipNatOptions);
                        form = DeviceConstantConvert.revert((DynaActionForm)form, "ripDir", OptionsConstant.zwipRipDirOptions);
                        form = DeviceConstantConvert.revert((DynaActionForm)form, "ripVer", OptionsConstant.zwipRipVerOptions);
                        form = DeviceConstantConvert.revert((DynaActionForm)form, "multicast", OptionsConstant.zwipMulticastOptions);
                        System.out.println("**************###############");
                    }
                    catch (TelveTorDeviceConfigException ce1)
                    {
                        for (Iterator errorItr = ce1.getErrVector().iterator(); errorItr.hasNext();)
                        {
                            ErrorInfo errorinfo = (ErrorInfo)errorItr.next();
                            if (errorinfo.getErrCode() == ErrorCode.ROW_NOFOUND)
                                ((DynaActionForm)form).initialize(mapping);
                        }

                    }
            } else
            if (type.equals("DialBackup"))
            {
                // DialBackup tab: same three save targets and same BB handling as the General tab,
                // but with six converted fields on the direct device path.
                System.out.println("dialPortSpeed: " + ((DynaActionForm)form).get("dialPortSpeed"));
                if (request.getParameter("action") != null && request.getParameter("action").equals("save"))
                {
                    try
                    {
                        if (!bbFlag)
                        {
                            // As in the General tab, a non-empty bbTag saves the form as a named
                            // BB, reusing a BB that matches the name, device type and BB type, or
                            // creating one.
                            if (request.getParameter("bbTag") != null && !request.getParameter("bbTag").equals(""))
                            {
                                System.out.println("==process save as bb");
                                String bbName = request.getParameter("bbTag");
                                System.out.println("==bbName:" + bbName);
                                DynaActionForm tempDynaForm = (DynaActionForm)DynaActionFormClass.createDynaActionFormClass(mapping.getModuleConfig().findFormBeanConfig("InfoStatus")).newInstance();
                                tempDynaForm.set("name", bbName);
                                tempDynaForm.set("uid", (String)session.getAttribute("user"));
                                tempDynaForm.set("category", new Byte((byte)1));
                                tempDynaForm.set("type", BBType.ZYWALLWAN);
                                tempDynaForm.set("deviceType", TelveTorType.getTelveTorType((String) ((Hashtable) session.getAttribute("param")).get("deviceType")));
                                Long ID = null;
                                Collection colBB = bbMgr.getBBInfoByNameAndType(bbName, ((TelveTorType)tempDynaForm.get("deviceType")).getLabel(), ((BBType)tempDynaForm.get("type")).getLabel());
                                if (colBB.isEmpty())
                                {
                                    ID = bbMgr.createBBInfo(tempDynaForm);
                                    tempDynaForm.set("id", ID);
                                } else
                                {
                                    BBInfoLocal tempbBInfo = (BBInfoLocal)colBB.toArray()[0];
                                    ID = tempbBInfo.getId();
                                    tempDynaForm.set("id", ID);
                                    tempDynaForm.set("level", tempbBInfo.getLevel());
                                    tempDynaForm.set("note", tempbBInfo.getNote());
                                    bbMgr.editBBInfo(tempDynaForm);
                                }
                                System.out.println("==bb Id:" + ID.toString());
                                tempDynaForm.set("id", ID);
                                // The save-as-BB path hands the submitted form over as it is,
                                // without the convert step the direct device save below applies.
                                // It also ignores finish.
                                bbMgr.saveAsBB(tempDynaForm, new Long(deviceId), DeviceTabID.ZYWALLWAN_BACKUP_TAB, (DynaBean)form);
                            } else
                            {
                                // Six fields are converted one after another before the device
                                // save: authentication, dialPortSpeed, multicastVer, ripDir,
                                // ripVer and pppEncap.
                                tempForm = DeviceConstantConvert.convert((DynaActionForm)form, "authentication", OptionsConstant.zwdbkpAuthenticationOptions);
                                tempForm = DeviceConstantConvert.convert(tempForm, "dialPortSpeed", OptionsConstant.zwdbkpDialPortSpeedOptions);
                                tempForm = DeviceConstantConvert.convert(tempForm, "multicastVer", OptionsConstant.zwdbkpMulticastOptions);
                                tempForm = DeviceConstantConvert.convert(tempForm, "ripDir", OptionsConstant.zwdbkpRipDirOptions);
                                tempForm = DeviceConstantConvert.convert(tempForm, "ripVer", OptionsConstant.zwdbkpRipVerOptions);
                                tempForm = DeviceConstantConvert.convert(tempForm, "pppEncap", OptionsConstant.zwdbkpPPPEncapOptions);
                                // Writes the converted form to the device's backup tab; the revert
                                // steps below run only if this call returns normally.
                                deviceConfig.editTelveTorDeviceConfig(tempForm, new Long(deviceId), DeviceTabID.ZYWALLWAN_BACKUP_TAB);
                                tempForm = DeviceConstantConvert.revert(tempForm, "authentication", OptionsConstant.zwdbkpAuthenticationOptions);
                                tempForm = DeviceConstantConvert.revert(tempForm, "dialPortSpeed", OptionsConstant.zwdbkpDialPortSpeedOptions);
                                tempForm = DeviceConstantConvert.revert(tempForm, "multicastVer", OptionsConstant.zwdbkpMulticastOptions);
                                tempForm = DeviceConstantConvert.revert(tempForm, "ripDir", OptionsConstant.zwdbkpRipDirOptions);
                                tempForm = DeviceConstantConvert.revert(tempForm, "ripVer", OptionsConstant.zwdbkpRipVerOptions);
                                tempForm = DeviceConstantConvert.revert(tempForm, "pppEncap", OptionsConstant.zwdbkpPPPEncapOptions);
                                // finish=true leaves for the BB list only after the device save
                                // and the revert steps have completed.
                                if (request.getParameter("finish") != null && request.getParameter("finish").equals("true"))
                                {
                                    String cate = (String)((DynaActionForm)session.getAttribute("BBList")).get("category");
                                    log.debug("Leave ZWANAction.execute");
                                    return new ActionForward("/BB/All/listBB.do?cate=" + cate);
                                }
                            }
                        } else
                        {
                            // With bbFlag set, the selected BB's backup tab configuration is
                            // edited with the submitted form, unconverted.
                            bbMgr.editBBConfiguration(new Long(bbId), DeviceTabID.ZYWALLWAN_BACKUP_TAB, (DynaBean)form);
                            if (request.getParameter("finish") != null && request.getParameter("finish").equals("true"))
                            {
                                String cate = (String)((DynaActionForm)session.getAttribute("BBList")).get("category");
                                log.debug("Leave ZWANAction.execute");
                                return new ActionForward("/BB/All/listBB.do?cate=" + cate);
                            }
                        }
                    }
                    catch (TelveTorDeviceConfigException ce)
                    {
                        for (Iterator errorItr = ce.getErrVector().iterator(); errorItr.hasNext();)
                        {
                            ErrorInfo errorinfo = (ErrorInfo)errorItr.next();
                            if (errorinfo.getErrCode() == ErrorCode.ROW_NOFOUND);
                        }
                        throw ce;
                    }
                } else
                    try
                    {
                        // Loading reads the device's backup tab, or the selected BB's backup tab
                        // when bbFlag is true.
                        if (!bbFlag)
                            db = deviceConfig.getTabDynabean(new Long(deviceId), DeviceTabID.ZYWALLWAN_BACKUP_TAB);
                        else
                            db = bbMgr.getBBDynaBean(new Long(bbId), DeviceTabID.ZYWALLWAN_BACKUP_TAB);
                        BeanUtils.copyProperties(form, db);
                        // All six option fields are reverted with the same tables the device save
                        // converts with, whether the data came from the device or from a BB.
                        form = DeviceConstantConvert.revert((DynaActionForm)form, "authentication", OptionsConstant.zwdbkpAuthenticationOptions);
                        form = DeviceConstantConvert.revert((DynaActionForm)form, "dialPortSpeed", OptionsConstant.zwdbkpDialPortSpeedOptions);
                        form = DeviceConstantConvert.revert((DynaActionForm)form, "multicastVer", OptionsConstant.zwdbkpMulticastOptions);
                        form = DeviceConstantConvert.revert((DynaActionForm)form, "ripDir", OptionsConstant.zwdbkpRipDirOptions);
                        form = DeviceConstantConvert.revert((DynaActionForm)form, "ripVer", OptionsConstant.zwdbkpRipVerOptions);
                        form = DeviceConstantConvert.revert((DynaActionForm)form, "pppEncap", OptionsConstant.zwdbkpPPPEncapOptions);
                    }
                    catch (TelveTorDeviceConfigException ce1)
                    {
                        for (Iterator errorItr = ce1.getErrVector().iterator(); errorItr.hasNext();)
                        {
                            ErrorInfo errorinfo = (ErrorInfo)errorItr.next();
                            if (errorinfo.getErrCode() == ErrorCode.ROW_NOFOUND)
                                ((DynaActionForm)form).initialize(mapping);
                        }

                    }
            }
            // Reached by every tab, and by an unknown type such as "Foo", which matches no branch
            // and neither loads nor saves. For example, type=ISP stores a Hashtable holding
            // type=ISP under "WANParam".
            param.put("type", type);
            session.setAttribute("WANParam", param);
        }
        log.debug("Leave ZWANAction.execute");
        // The normal end for both loads and saves that did not forward elsewhere.
        return mapping.findForward("success");

    }
}
