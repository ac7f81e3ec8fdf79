package com.telvetor.vantage.comserver.vantageif;

class VantageAdapter$1 {
}
