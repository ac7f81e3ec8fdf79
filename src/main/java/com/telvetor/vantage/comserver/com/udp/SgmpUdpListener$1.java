package com.telvetor.vantage.comserver.com.udp;

/**
 * Declares no members, and SgmpUdpListener does not refer to it.
 */
class SgmpUdpListener$1 {

}
