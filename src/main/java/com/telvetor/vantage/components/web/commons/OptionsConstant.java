/*
 * Holds the option tables that DeviceConstantConvert scans row by row to swap a page label for a
 * device value or back. The first matching row wins, and within each table both the labels and the
 * values are distinct, so any value has at most one match. Tables declared as aliases are the same
 * array object, not copies.
 */
package com.telvetor.vantage.components.web.commons;

/**
 * Option tables of the configuration pages: each row is {label the page shows, value the device
 * stores}. DeviceConstantConvert translates between the two.
 */
public class OptionsConstant {

    // LAN IP
    public static final String[][] zwLanIpDnsType1Options = {
        {"From ISP", "0"}, {"User-Defined", "1"}, {"DNS Relay", "2"}, {"None", "3"}};
    /**
     * Same array as zwLanIpDnsType1Options. Final fixes only the reference, so a change to an
     * element here shows through every alias.
     */
    public static final String[][] zwLanIpDnsType2Options = zwLanIpDnsType1Options;
    public static final String[][] zwLanIpDnsType3Options = zwLanIpDnsType1Options;
    public static final String[][] zwLanIpRipDirectionOptions = {
        {"None", "0"}, {"Both", "1"}, {"In Only", "2"}, {"Out Only", "3"}};
    public static final String[][] zwLanIpRipVersionOptions = {
        {"RIP-1", "0"}, {"RIP-2B", "1"}, {"RIP-2M", "2"}};
    public static final String[][] zwLanIpMulticastOptions = {
        {"None", "0"}, {"IGMP-v1", "1"}, {"IGMP-v2", "2"}};

    // WAN ISP
    public static final String[][] zwispEncapOptions = {
        {"Ethernet", "0"}, {"PPPoE", "1"}, {"PPTP", "2"}};
    public static final String[][] zwispServiceTypeOptions = {
        {"Standard", "0"}, {"RR-Toshiba", "1"}, {"RR-Manager", "2"}, {"RR-Telstra", "3"}};

    // WAN IP
    public static final String[][] zwipNatOptions = {
        {"None", "0"}, {"SUA Only", "1"}, {"Full Feature", "2"}};
    /**
     * The WAN IP RIP and multicast tables reuse the LAN IP arrays, so both pages offer and store
     * identical codes.
     */
    public static final String[][] zwipRipDirOptions = zwLanIpRipDirectionOptions;
    public static final String[][] zwipRipVerOptions = zwLanIpRipVersionOptions;
    public static final String[][] zwipMulticastOptions = zwLanIpMulticastOptions;

    // WAN dial backup
    public static final String[][] zwdbkpAuthenticationOptions = {
        {"CHAP/PAP", "0"}, {"CHAP", "1"}, {"PAP", "2"}};
    /**
     * Labels are port speeds and values their index. Convert turns "38400" into "2", and revert
     * turns "2" back into "38400", each then converted to the property's type.
     */
    public static final String[][] zwdbkpDialPortSpeedOptions = {
        {"9600", "0"}, {"19200", "1"}, {"38400", "2"}, {"57600", "3"}, {"115200", "4"}};
    public static final String[][] zwdbkpMulticastOptions = zwLanIpMulticastOptions;
    public static final String[][] zwdbkpRipDirOptions = zwLanIpRipDirectionOptions;
    public static final String[][] zwdbkpRipVerOptions = zwLanIpRipVersionOptions;
    public static final String[][] zwdbkpPPPEncapOptions = {
        {"CISCO", "0"}, {"RFC 1661", "1"}};
}
