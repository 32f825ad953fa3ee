/*
 * Maps a Date to its epoch milliseconds as a Long, and back.
 */
package com.priralio.common.db.converter;

import java.util.Date;

public class DateConverter  {

    public Long dToL(Date date){
        return date.getTime();
    }

    public Date lToD(Long millis){
        return new Date(millis);
    }
}
