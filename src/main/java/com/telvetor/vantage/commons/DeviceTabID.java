/*
 * Holds integer constants that identify device configuration tabs, grouped by area such as system,
 * LAN, wireless LAN, WAN, NAT, VPN, firewall and DNS. The class has only static final ints with
 * constant values, so the compiler inlines them into callers. All values are distinct, so the IDs
 * can serve as switch case labels or map keys without clashing.
 */
package com.telvetor.vantage.commons;

/**
   Constants: all the tab IDs.
*/

public class DeviceTabID
{	
  // Device TabID
  // SYSTEM
  public static final int GROWUP_NUM              	= 10;
  /**
   * System tabs take 1 to 3, while the customer, log setting and firmware tabs sit at 121 to 123,
   * outside the low block.
   */
  public static final int GENERAL_SYSTEM_TAB    	= 1;
  public static final int GENERAL_DDNS_TAB		= 2;
  public static final int GENERAL_TIMESETTING_TAB   = 3;
  public static final int GENERAL_CUSTOMER_TAB  	= 123;
  public static final int LOG_SETTING_TAB		= 121;
  public static final int FIRMWARE_TAB		= 122;
  
  // Lan
  public static final int LAN_IP_TAB              	= 11;
  public static final int LAN_STATICDHCP_TAB      	= 12;
  public static final int LAN_STATICDHCPRULE_TAB  	= 13;
  public static final int LAN_IPALIAS_TAB		= 14;
  public static final int LAN_VPN_IP_TAB         	= 15;
  
  // Wireless LAN
  public static final int WLAN_WIRELESS_TAB        = 21;
  public static final int WLAN_MACFILTER_TAB       = 22;
  public static final int WLAN_802X_TAB            = 23;
  public static final int WLAN_LOCALUSER_TAB       = 24;
  public static final int WLAN_IEEEUSER_TAB	= 25;
  public static final int WLAN_RADIUS_TAB	= 26;
  public static final int WLAN_ROAMING_TAB		   = 27;
  
  // Wan
  public static final int ZYWALLWAN_ISP_TAB     	= 31;
  public static final int ZYWALLWAN_BACKUP_TAB    	= 32;
  public static final int ZYWALLWAN_IP_TAB        	= 33;
  public static final int ZYWALLWAN_IPFORUI_TAB = 34;
  public static final int ZYWALLWAN_GENERAL_TAB = 35;  // for General category
  public static final int PRESTIGEWAN_SETUP_TAB    	= 41;
  public static final int PRESTIGEWAN_BACKUP_TAB    	= 42;
  public static final int PRESTIGEWAN_ADVANCEDBACKUP_TAB    	= 43;
  
  // NAT-------
  // NAT Type
  public static final int NAT_TYPE_TAB             = 51;
  /**
   * The ten numbered SUA server tabs move in step, so TAB n equals 51 plus n; for example, TAB10
   * is 61.
   */
  public static final int NAT_SUASERVER_TAB1       = 52;
  public static final int NAT_SUASERVER_TAB2       = 53;
  public static final int NAT_SUASERVER_TAB3       = 54;
  public static final int NAT_SUASERVER_TAB4       = 55;
  public static final int NAT_SUASERVER_TAB5       = 56;
  public static final int NAT_SUASERVER_TAB6       = 57;
  public static final int NAT_SUASERVER_TAB7       = 58;
  public static final int NAT_SUASERVER_TAB8       = 59;
  public static final int NAT_SUASERVER_TAB9       = 60;
  public static final int NAT_SUASERVER_TAB10      = 61;
  /**
   * Sub-tabs follow at 62 to 66, alternating a main tab and its sub-tab for address mapping and
   * trigger port.
   */
  public static final int NAT_SUASERVERSUB_TAB     = 62;
  public static final int NAT_ADDRESSMAPPING_TAB   = 63;
  public static final int NAT_ADDRESSMAPPINGSUB_TAB= 64;
  public static final int NAT_TRIGGERPORT_TAB      = 65;
  public static final int NAT_TRIGGERPORTSUB_TAB   = 66;  
      
  // NAT for WAN2
  public static final int NAT_SUASERVERSUB_WAN2_TAB   = 162;
  public static final int NAT_ADDRESSMAPPING_WAN2_TAB = 163;
  public static final int NAT_TRIGGERPORT_WAN2_TAB    = 165;
 
  // ISP IP
  public static final int ZYWALLWAN_ISPIP_TAB         = 231;
  public static final int ZYWALLWAN_ISPIP_WAN2_TAB    = 232;        


  /**
   * The combined category tabs from 107 to 120 sit above the per-area blocks; the ZyWALL and ADSL
   * LAN pairs at 112 to 115 alternate UI and common category.
   */
  public static final int ZYWALLWAN_TAB				= 109;  // for UI category  
  public static final int ZYWALLWAN_COMMON_TAB		= 110;  // for common category  
  public static final int ADSLWAN_TAB              	= 111;  // for ADSL  
  
  public static final int ZYWALLLAN_TAB				= 112;  // for UI category
  public static final int ZYWALLLAN_COMMON_TAB		= 113;  // for common category
  public static final int ADSLLAN_TAB				= 114;  // for UI category
  public static final int ADSLLAN_COMMON_TAB		= 115;  // for common category
  
  public static final int GENERALZYWALL_TAB         = 107;  // for common category  
  public static final int GENERALADSL_TAB           = 108;  // for common category  
  public static final int STATICROUTE_TAB		    = 120;  // for static route  
  
  public static final int DMZ_TAB					= 116;  // for DMZ
  public static final int DMZIPALIAS_TAB			= 117;  // for DMZ
  public static final int DMZFULL_TAB				= 118;  // for DMZ
  public static final int WLAN_TAB					= 119;  // for WLAN
 
  // Vpn  
  public static final int VPN_IPSEC_TAB		 	  = 81;
  public static final int VPN11_IKE_TAB		 	  = 140;  // for vpn 1.1
  public static final int VPN11_MANUAL_TAB		 	  = 142;  // for vpn 1.1	
  public static final int VPN_IPSECDETAIL_TAB		 = 82;
  public static final int VPN11_IPSEC_TAB		      = 141;  // for vpn 1.1
  public static final int VPN_GLOBAL_TAB			 = 83;
  public static final int VPN11_GLOBAL_TAB			 = 137;  // for vpn 1.1	
  public static final int VPN_SUMMARY_TAB		 	  = 136;
  public static final int MYCERTIFICATES_TAB	 	  = 138;  // for myCertificates 	
  public static final int VPN11_QUERY_TAB		 	  = 139;  // for vpnConnectionQuery 	  
  
  
  // Firewall
  public static final int FIREWALL_RECORD_TAB                    = 91;
  public static final int FIREWALL_SET_LAN2LANWITHZYWALL_TAB     = 92;
  public static final int FIREWALL_SET_LAN2WAN_TAB    			 = 93;
  public static final int FIREWALL_SET_WAN2LAN_TAB               = 94;
  public static final int FIREWALL_SET_WAN2WANWITHZYWALL_TAB     = 95;
  public static final int FIREWALL_SET_DMZ2LAN_TAB 	             = 96;  
  public static final int FIREWALL_SET_WAN2DMZ_TAB  	         = 97; 
  public static final int FIREWALL_SET_LAN2DMZ_TAB  	         = 98;
  public static final int FIREWALL_SET_DMZ2WAN_TAB               = 99;
  public static final int FIREWALL_SET_DMZ2DMZWITHZYWALL_TAB 	 = 100;   
  public static final int FIREWALL_RULE_TAB  				     = 101; 
  public static final int FIREWALL_RULESUB_TAB 				     = 102; 
  public static final int FIREWALL_SERVICE_TAB                   = 103;
  
  // Register
  public static final int REGISTER_TAB             = 104;

  // Whole Device
  public static final int WHOLEDEVICE_TAB          = 105;

  // Device Hook
  public static final int DEVICEHOOK_TAB           = 106;
  
  /**
   * Overall and the BB tabs span 124 to 129, with the IP and e-mail tabs numbered below the
   * device, configuration and component ones.
   */
  public static final int OVERALL_TAB              = 126;
  public static final int BB_DEVICEBB_TAB          = 127;
  public static final int BB_CONFIGURATIONBB_TAB   = 128;
  public static final int BB_COMPONENTBB_TAB	   = 129;
  public static final int BB_IP_TAB	   			   = 124;
  public static final int BB_EMAIL_TAB	   		   = 125;
  
    // Firmware/romfile upgrade and backup
  public static final int FIRMWARE_UPGRADE_TAB	= 130;  // for firmware/romfile upgrade 
  public static final int ROMFILE_BACKUP_TAB	= 131;  // for firmware/romfile backup
  public static final int ROMFILE_RESTORE_TAB	= 132;  // for firmware/romfile restore  
  
  public static final int DEVICE_MODE_TAB	    = 134;  // for Operation Mode tab.
  public static final int BRIDGE_RSTP_TAB	    = 135;  // for Bridge RSTP tab.
  
  // For DNS
  public static final int DNS_SYSTEM_TAB   	= 170;  // for DNS SYSTEM
  public static final int DNS_CACHE_TAB   		= 171;  // for DNS Cache
  public static final int DNS_DDNS_TAB   		= 172;  // for DNS DDNS 
  
  // For LAN static DHCP
  public static final int LAN_STATIC_DHCP_364   = 173;  // for lan static dhcp 364
  
  /**
   * The BB VPN tabs take 200 to 202, the highest values apart from the ISP IP tabs at 231 and 232.
   */
  public static final int BB_VPN11IKE_TAB   	= 200;
  public static final int BB_VPN11IPSec_TAB   	= 201;
  public static final int BB_VPN10IKE_TAB   	= 202;

}
