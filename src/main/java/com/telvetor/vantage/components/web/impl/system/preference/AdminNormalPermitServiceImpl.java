/*
 * Manages global-level user groups for a preference screen through UserGroupMgrLocal, which is
 * looked up on each call. Groups can be listed into a form or as a collection, and a single group
 * can be read, edited, added or deleted. Methods that take a DynaBean hand it straight to the
 * group manager after forcing its "level" property to GLOBAL. The listing and detail methods
 * swallow every exception and return an empty or null result. Edit, add and delete turn group
 * manager failures into a WebException with a fixed message. Edit and add log any other exception
 * and return null, while delete turns it into a WebException too.
 */
package com.telvetor.vantage.components.web.impl.system.preference;

import com.telvetor.vantage.components.web.commons.EJBResourceMgr;
import com.telvetor.vantage.components.web.commons.WebException;
import com.telvetor.vantage.components.web.interfaces.system.preference.IAdminNormalPermitService;
import com.telvetor.vantage.uam.UserGroupMgrException;
import com.telvetor.vantage.uam.UserGroupMgrLocal;
import com.telvetor.vantage.uam.UserGroupMgrLocalHome;
import com.telvetor.vantage.uam.UserGroupType;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.FinderException;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;

public class AdminNormalPermitServiceImpl implements IAdminNormalPermitService {

    public void destroy() {

    }

    /**
     * Fills the form's "yyAvalibleGids" with the gid of each global group, super group first. It
     * also fills "yyDelGidIdxs" with one FALSE flag per group. Errors are only printed, so the
     * form may be left partly filled.
     */
    public void getUserGroups(DynaBean form) {

        logger.debug("Enter getUserGroups(form)");

        try {
            EJBResourceMgr ejbRsrcMgr = EJBResourceMgr.getInstance();
            UserGroupMgrLocal groupMgrLocal = (UserGroupMgrLocal)
                                               ejbRsrcMgr.getTelveTorMgrLocal("UserGroupMgrLocal",
                                           UserGroupMgrLocalHome.class);

            // Both casts require Vectors if present; missing entries are replaced by new empty
            // Vectors.
            Vector gids = (Vector) form.get("yyAvalibleGids");
            Vector gidIdx = (Vector) form.get("yyDelGidIdxs");

            if (gids == null) gids = new Vector();
            if (gidIdx == null) gidIdx = new Vector();

            Collection groups = groupMgrLocal.getUserGroupAllByLevel(com.telvetor.vantage.uam.UserGroupLevel.GLOBAL);
            System.out.println("Is Collection groups Empty:" + groups.isEmpty());

            // The lists are cleared and stored back before the loop, so stale entries from an
            // earlier request are dropped. The loop below then appends to the very objects the
            // form holds.
            gids.clear();
            gidIdx.clear();
            form.set("yyAvalibleGids", gids);
            form.set("yyDelGidIdxs", gidIdx);

            Iterator iter = groups.iterator();
            DynaBean group = null;
            // Counts only non-super gids and is used just for the printed labels.
            int i = 1;

            String gid = null;
            System.out.println("Is Collection groups Empty:" + groups.isEmpty());
            while ( iter.hasNext()) {
                // The flag is added before the null check below, so a group whose gid is null
                // still gets a flag but no gid entry.
                gidIdx.add(Boolean.FALSE);
                System.out.println("Iterator: " + i);
                group = (DynaBean) iter.next();
                System.out.println("YY_NOTE:have get UserGroupLocal");
                gid =  (String) group.get("gid");
                if ( gid == null) continue;
                System.out.println("gids"+i+": "+gid);

                // the super group always goes first, the others follow in order
                if ( gid.equals(UserGroupType.SUPER.toString())) {
                    // Inserting at index 0 shifts the rest: groups A, SUPER, B give [SUPER, A, B].
                    gids.add(0,gid);
                    System.out.println("gids0: "+gid);
                }
                else{

                    gids.add(gid);
                    System.out.println("gids"+i+": "+gid);
                    i++;
                }
            }

        } catch (UserGroupMgrException e) {
            System.out.println("YY_Message: UserGroupMgrException Occurs! ");
            e.printStackTrace();

        } catch (Exception e) {
            System.out.println("YY_Message: Exception occurs");
            e.printStackTrace();
        }

        logger.debug("Exit getUserGroups(from)");
    }


    /**
     * Never returns null. A null result from the manager becomes an empty Vector, and any
     * exception is printed and also yields an empty Vector.
     */
    public Collection getUserGroups() {

        logger.debug("Enter getUserGroups()");


        try {

            EJBResourceMgr ejbRsrcMgr = EJBResourceMgr.getInstance();
            UserGroupMgrLocal groupMgrLocal = (UserGroupMgrLocal)
                                               ejbRsrcMgr.getTelveTorMgrLocal("UserGroupMgrLocal",
                                               UserGroupMgrLocalHome.class);
            
            Collection groups = groupMgrLocal.getUserGroupAllByLevel(com.telvetor.vantage.uam.UserGroupLevel.GLOBAL);
            /*
             * get all groups, return a empty vector if there are no groups
             */
            if (groups == null) groups = new Vector();
            return groups;

        } catch (UserGroupMgrException e) {
            System.out.println("YY_Message: UserGroupMgrException Occurs! ");
            e.printStackTrace();

        } catch (Exception e) {
            System.out.println("YY_Message: Exception occurs");
            e.printStackTrace();
        }

        logger.debug("Exit getUserGroups()");

        return new Vector();
    }


    /**
     * Level is set to GLOBAL before the lookup, so the manager reads the group at that level. A
     * missing group (FinderException) or any other failure yields null.
     */
    public DynaBean getUserGroupDetail(DynaBean form) {

        logger.debug("Enter getUserGroupDetail!");

        try {

            EJBResourceMgr ejbRsrcMgr = EJBResourceMgr.getInstance();

            UserGroupMgrLocal groupMgrLocal = (UserGroupMgrLocal)
                                               ejbRsrcMgr.getTelveTorMgrLocal("UserGroupMgrLocal",
                                               UserGroupMgrLocalHome.class);
            form.set("level", com.telvetor.vantage.uam.UserGroupLevel.GLOBAL);

            DynaBean data = groupMgrLocal.getUserGroup(form);
            // Set again after the call, so the form leaves with level GLOBAL whatever the manager
            // did to it.
            form.set("level", com.telvetor.vantage.uam.UserGroupLevel.GLOBAL);

            return data;

        } catch (FinderException fe) {
            System.out.println("YY_Message:  FinderException>>Nothing in database! ");
        } catch (UserGroupMgrException e) {
            logger.error("getUserGroupDetail :"+e.getMessage(), e);
        } catch (Exception e) {
            logger.error("getUserGroupDetail :"+e.getMessage(), e);
        }

        logger.debug("Exit getUserGroupDetail!");

        return null;

    }


    /**
     * Returns the gid on success. A group manager failure becomes WebException "being used", and
     * any other exception is logged and null is returned.
     */
    public String editUserGroup(DynaBean form) throws Exception {

        System.out.println("YY_NOTE:SystemAdminNormalPermitAction.editUserGroup");

        try {

            EJBResourceMgr ejbRsrcMgr = EJBResourceMgr.getInstance();

            UserGroupMgrLocal groupMgrLocal = (UserGroupMgrLocal)
                                               ejbRsrcMgr.getTelveTorMgrLocal("UserGroupMgrLocal",
                                               UserGroupMgrLocalHome.class);
            String newGid = (String) form.get("gid");
            // The super group is never passed to the manager; its gid is returned as if the edit
            // had succeeded.
            if ( UserGroupType.SUPER.toString().equals(newGid)) {      
                return newGid;
            }

            form.set("level", com.telvetor.vantage.uam.UserGroupLevel.GLOBAL);
            groupMgrLocal.editUserGroup(form);
            form.set("level", com.telvetor.vantage.uam.UserGroupLevel.GLOBAL);

            return newGid;

        } catch (UserGroupMgrException e) { // 把db拋上來的exception封套起來，等待處理
                throw new WebException("being used");

        } catch (Exception e1) {
            logger.error("AdminNormalPermitServiceImpl.editUserGroup: "+e1.getMessage(), e1);
        }

        return null;
    }


    /**
     * The new id is taken from "yyNewGid" and copied into "gid", the property the manager creates
     * the group under. Any group manager failure is reported as "duplicate gid error", whatever
     * its cause. Other exceptions are logged and null is returned.
     */
    public String addUserGroup(DynaBean form) throws  WebException {

        logger.debug("Enter addUserGroup");
        try {

            EJBResourceMgr ejbRsrcMgr = EJBResourceMgr.getInstance();

            UserGroupMgrLocal groupMgrLocal = (UserGroupMgrLocal)
                                               ejbRsrcMgr.getTelveTorMgrLocal("UserGroupMgrLocal",
                                               UserGroupMgrLocalHome.class);

            String newGid = (String) form.get("yyNewGid");
            form.set("gid", newGid);

            form.set("level", com.telvetor.vantage.uam.UserGroupLevel.GLOBAL);
            groupMgrLocal.createUserGroup(form);

            // Only reached after a successful create, so yyGidIdx is 1 only when a group was
            // added.
            form.set("yyGidIdx", new Integer(1));

            return newGid;

        } catch (UserGroupMgrException e) { // 把db拋上來的exception封套起來，等待處理
            throw new WebException("duplicate gid error");

        } catch (Exception e1) {
            logger.error("AdminNormalPermitServiceImpl.addUserGroup: "+e1.getMessage(), e1);
        }

        logger.debug("Exit addUserGroup");
        return null;
    }


    /**
     * The exit debug line is only reached when the delete succeeds, because both failure paths
     * throw.
     */
    public void deleteUserGroup(String gid) throws WebException {

        logger.debug("Enter deleteUserGroup");

        try {

            EJBResourceMgr ejbRsrcMgr = EJBResourceMgr.getInstance();

            UserGroupMgrLocal groupMgrLocal = (UserGroupMgrLocal)
                                               ejbRsrcMgr.getTelveTorMgrLocal("UserGroupMgrLocal",
                                               UserGroupMgrLocalHome.class);

            groupMgrLocal.deleteUserGroup(gid);

        } catch (UserGroupMgrException e1) {
            // Group manager failures reach the caller as "delete fail". Other exceptions are
            // printed and reach it the same way.
            throw new WebException("delete fail");

        } catch (Exception e) {
            System.out.println("YY_Message: Exception occurs");
            throw new WebException("delete fail");
        }

        logger.debug("Exit deleteUserGroup!");
    }

    /**
     * Instance initializers run during construction, so this logger is ready before any method
     * runs even though it is declared last. It is named after the runtime class.
     */
    Logger logger = Logger.getLogger(this.getClass());
}
