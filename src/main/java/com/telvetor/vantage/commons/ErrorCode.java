package com.telvetor.vantage.commons;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Numeric error codes; convertErrCodeToLabel maps a code back to its constant name by reflection.
 * Values fall in groups: 1-77 general, 81, 121-123 syslog login, 150-160 per-section failures,
 * 201-211 VPN11, 251-252 WLAN, 300-307 VPN edit, 351-354 DNS, 360, 400 and 1000-1032 license key.
 * Each value names one constant, so check a new one against every group.
 */
public class ErrorCode implements Serializable {
	public static final int KEY_DUPLICATE = 1;
	public static final int KEY_NEEDFILL = 2;
	public static final int KEY_TOOLONG = 3;
	public static final int KEY_INVALID = 4;
	public static final int ROW_NOFOUND = 5;
	public static final int ROW_CREATEFAIL = 6;
	public static final int ROW_EDITFAIL = 7;
	public static final int ROW_DELETEFAIL = 8;
	public static final int FILE_CREATEFAIL= 9;
	public static final int FILE_REPORTFAIL = 10;
	public static final int DEVICE_NOSPACE = 11;
	public static final int VPN_EXIST = 12;
	public static final int FTPSERVER_NOFOUND = 13;
	public static final int COMSERVER_NOFOUND = 14;		
	public static final int SYSLOGSERVER_NOFOUND = 15;		
	public static final int MAILSERVER_NOFOUND = 16;		
	public static final int DEVICEIMPORT_NODEVICE = 17;		
	public static final int DEVICEIMPORT_WHOLEDEVICE_INVALID = 18;		
	public static final int DEVICEIMPORT_NAT_INVALID = 19;		
	public static final int DEVICEIMPORT_DEVICETYPE_INVALID = 20;
	public static final int DEVICEIMPORT_INVALID_XML = 21;
	public static final int DEVICEIMPORT_CONFIG_ERROR = 22;
	public static final int DEVICEIMPORT_FIREWALL_ERROR = 23;	
	public static final int DEVICEIMPORT_UNKNOWN_ERROR = 24;		
	public static final int DEVICEIMPORT_DUPLICATE = 25;		
	public static final int DEVICEIMPORT_SUCCESS = 26;	
	public static final int FIRMWARE_DUPLICATE = 27;
	public static final int FIRMWARE_OCCUPY = 28;
	public static final int DEVICE_FW_UPGRADING = 29;
	public static final int FWTAB_NOT_EXIST = 30;
	public static final int FIRMWARE_INVALID = 76;
	public static final int ROMFILE_OCCUPY = 31;
	public static final int DEVICE_ROM_OPERATING = 32;
	public static final int ROMTMP_NOT_EXIST = 33;
	public static final int DEVICE_CONFIG_PENDING = 77;
	public static final int DEVICE_DELETED = 34;
	public static final int FTPSERVER_CONNECT_FAIL = 35;
	public static final int FTPSERVER_DOWNLOAD_FAIL = 36;
	public static final int FTPSERVER_UPLOAD_FAIL = 37;
	public static final int FTPSERVER_DELETE_FAIL = 38;
	public static final int BACKUP_FAIL = 39;
	public static final int RESTORE_FAIL = 40;		
	public static final int STATICROUTE_FULL = 41;		
	public static final int DEVICE_NOT_REGISTER = 42;
	public static final int SYSTEM_LOCK = 43;
	public static final int CANNOT_EDIT_DEFAULT = 44;
	public static final int CANNOT_DELETE_DEFAULT = 45;	
	public static final int USER_CURRENT_LOGIN = 46;	
	public static final int USER_OWN_SUB = 47;	
	public static final int USER_DISABLE = 48;	
	public static final int LOGIN_ALLOW_MAX = 49;	
	public static final int USER_LOGIN_ALREADY = 50;	
	public static final int LOGIN_RETRY_FAIL = 51;	
	public static final int USER_IN_USERGROUP = 52;	
	public static final int USER_ASSOCIATED = 53;	
	public static final int USER_PWD_EXPIRED = 54;	 // password expired
	public static final int URL_ERROR = 55;
	public static final int NET_CONNECT_FAIL = 56;	
	public static final int DEVICE_OVER_SUPPORT = 57;
	public static final int DATABASE_BACKUP_FAIL = 58;
	public static final int ZIP_BACKUP_FAIL = 59;
	public static final int INVALID_USER_BACKUP_FILE = 60;
	public static final int DATABASE_RESTORE_FAIL = 61;
	public static final int UNZIP_BACKUP_FAIL = 62;
	public static final int DEVICE_BACKUP_ROM_FAIL = 63;
	public static final int DEVICE_RESTORE_ROM_FAIL = 64;
	public static final int ROMFILE_INVALID = 65;
	public static final int ROM_OPERATE_TIMEOUT = 66;
	public static final int DEVICE_OFF = 67; 	
	public static final int STATICROUTE_GATEWAY_WRONG = 68;
	public static final int STATICROUTE_DEFAULT_ERROR = 69;
	public static final int RESTORE_DIFFERENT_VERSION_FAIL = 70;
	// license key error codes
	public static final int  UNKNOWN_ERROR                                = 1000; // unknown error
	public static final int  USERNAME_INVALID                             = 1001; // the user name is not correct
	public static final int  PASSWORD_INVALID                             = 1002; // the password is not correct
	public static final int  USERNAME_DUPLICATE                           = 1003; // the user name has been taken
	public static final int  ACCOUNT_NOT_ACTIVATE                         = 1004; // the account is not activated
	public static final int  SERAIL_NUMBER_INVALID                        = 1005; // the serial number is not correct
	public static final int  AUTHENTICATION_CODE_INVALID                  = 1006; // the authentication code does not match the serial no
	public static final int  FRIENDLY_NAME_INVALID                        = 1007; // the friendly name is not correct
	public static final int  LICENSE_KEY_INVALID                          = 1008; // the license key is not correct
	public static final int  USER_STATUS_INVALID                          = 1009; // the user in the database is not the existing record
	public static final int  LK_NOT_MATCH_SERVICE_NAME                    = 1011; // the friendly name and the license key does not match the service
	public static final int  REINSTALL_QVER_2TIME                         = 1012; // reinstall two times
	public static final int  SERAIL_NUMBER_USED                           = 1013; // the serial number has been taken
	public static final int  LK_NOT_MATCH_SERVICE_TYPE                    = 1014;// the friendly name and the license key does not match the service
	public static final int  ACCOUNT_SUBSCRIPTION_NOT_MATCH               = 1015; // the LK does not match your serial no.
	public static final int  STATUS_INIT				                  = 1016; // The serial is not activated
	public static final int  ACCOUNT_NEED_ACTIVATE		                  = 1017; // The serial is not activated
	public static final int  NOT_TRIAL_SERVICE_PRIVILEGE	              = 1018; // Does not have permission for trial service 
	public static final int  LICENSE_REMOVE			                      = 1030; // The service is expired
	public static final int  ACT_KEY_INVALID			                  = 1031; // The authentication key is wrong
	public static final int  SKUM_INVALID			                      = 1032; // Sending a Keep Alive from a not registered Zywall
	/**
	 * These values belong to the low groups even though they are declared after the license key
	 * block.
	 */
	public static final int LOGIN_SYSLOGSERVER_FAIL                       = 121;
	public static final int LOGIN_SYSLOGSERVER_TIMEOUT                    = 122;
	public static final int PASSWORD_OR_USRNAME_ERROR = 123;	
	/**
	 * These continue the general group after 70, with 71-75; 76 and 77 are FIRMWARE_INVALID and
	 * DEVICE_CONFIG_PENDING above.
	 */
	public static final int IPSEC_FULL = 71;	
	public static final int CANNOTACTIVE_MORE_IPSECS = 72;		
	public static final int FIRMWARE_NOT_EXIST = 73;
	public static final int FIRMWARE_IS_INVALID = 74;
	public static final int NTPSERVER_IS_UNAVAILABLE = 75;
	public static final int GROUPCONFIG_IS_DUPLICATE = 81;		
	public static final int STATICROUTE_FAIL = 150; 
	public static final int GENERALZYWALL_FAIL = 151; 
	public static final int GENERALADSL_FAIL = 152; 
	public static final int ZYWALLLAN_COMMON_FAIL = 153; 
	public static final int ADSLLAN_FAIL = 154; 
	public static final int WLAN_FAIL = 155;
	public static final int DMZ_FAIL = 156; 
	public static final int LOG_SETTING_FAIL = 157; 
	public static final int FIREWALL_FAIL = 158; 
	public static final int DEVICEIMPORT_VPN_ERROR = 159;
	public static final int DHCP_MODE_ERROR = 160;

	public static final int VPN11_DUPLICATE_NAME = 201;
	public static final int VPN11_NO_AVAILABLE_ENTRY = 202;
	public static final int VPN11_TUNNEL_IS_UP = 203;
	public static final int VPN11_NAILUP_ENABLED_AGAINST_DYNAMICIKE  = 204;	
	public static final int VPN11_IPSEC_AGAINST_DYNAMICIKE = 205;
	public static final int VPN11_IPSTART_AGAINST_DYNAMICIKE = 206;
	public static final int VPN11_IPEND_AGAINST_DYNAMICIKE = 207;
	public static final int VPN11_IPSEC_NAILEDUP_AGAINST_IKE = 208;
	public static final int VPN11_IPSEC_LOCALIPSTART_AND_REMOTEIPSTART_ERROR = 209;
	public static final int VPN11_IKE_GATEWAYADD_ERROR = 210; 
	public static final int VPN11_IPSEC_NAILUPENABLE_ERROR = 211; 
	
	public static final int VPN_EDIT_IPSEC_ERROR = 300;
	public static final int VPN_EDIT_IKE_ERROR = 301;
	public static final int VPN_EDIT_TUNNEL_NOT_FIND = 302;
	public static final int VPN_EDIT_TUNNEL_STATUS_ERROR = 303;
	public static final int VPN_EDIT_IKE_NOT_MATCH = 304;
	public static final int VPN_EDIT_IKE_ASSOCIATED = 305;
	public static final int VPN_EDIT_IPSEC_USED_IN_VPN10 = 306;
	public static final int VPN_EDIT_FW_UNKNOW = 307;
	
	public static final int WLAN_RADIUSAUTH_SHOULDBE_ACTIVE =  251; 
	public static final int WLAN_KEYMGMTPROTO_CANNOTBE_8021X_OR_WPA_WHEN_AUTHENABLED =  252; 
	
	public static final int DNS_DUPLICATE_NAME = 351;
	public static final int DNS_BAD_ENTRY_NO = 352;
	public static final int DNS_ENTRY_IS_FULL = 353;
	public static final int DNS_DUPLICATE_SERVER_RECORD = 354;

	// used for device import check
	public static final int DEVICEIMPORT_WRONGMAC = 360;	

	public static final int DHCPIP_SAME_WITH_LANIP = 400;
	
	// Returns the name of the first declared constant holding the given code, or null
	public static String convertErrCodeToLabel(int errCode) {
		Field[] flds;
		
		flds = ErrorCode.class.getDeclaredFields();
		for(int i=0;i<flds.length;i++) {
			try {
				// The constants are static, so getInt ignores the new instance. For example,
				// errCode 12 gives "VPN_EXIST", and 0 matches nothing. A field that is not an int
				// makes getInt throw. The catch prints the trace and the loop moves on to the next
				// field.
				if (errCode==flds[i].getInt(new ErrorCode()))
					return flds[i].getName();
			} catch(Exception e) {
			    e.printStackTrace();
			}
		}
		return null;
	}
	
}
