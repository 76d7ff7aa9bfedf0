/*
 * Packs a calendar day into one long: day in bits 0-7, month in 8-15, year in 16-31, weekday in
 * 32-39 and week of the month in 40-47. It is built from either a WDDate or a Calendar, and the
 * getters unpack each field by masking and shifting. Comparison, equality, hashing and toKey use
 * only day, month and year, so two values that differ only in the derived weekday fields are
 * equal.
 */
package fr.pcsoft.wdjava.framework.conversion;

import fr.pcsoft.wdjava.framework.WDDate;

import java.util.Calendar;

public class PackedDate implements Comparable
{
   private long packedValue;

   private PackedDate(byte jour, byte mois, short annee)
   {
      packedValue = 0;
      // Month and year are masked to their widths before shifting, so a sign-extended byte or
      // short cannot spill into the other fields.
      packedValue = ((mois & 0x000000FF) << 8) | jour | ((annee & 0x0000FFFF) << 16);
   }
   
   public PackedDate(WDDate v_date)
   {
      this((byte)v_date._getJour(),(byte)v_date._getMois(),(short)v_date._getAnnee());
      
      // Numero de la semaine dans le mois
      int week = (int) Math.ceil( v_date._getJour() / 7d ) ;
      
      // Week of month is ceil(day / 7): day 15 gives ceil(2.14) = 3, day 7 gives 1 and day 8 gives
      // 2.
      packedValue |= ((long)(v_date.getNumeroJour() & 0x000000FF)) << 32 |
                    ((long)((byte)week & 0x000000FF)) << 40 ; 
   }

   public PackedDate(Calendar v_calendar)
   {
      int jour = v_calendar.get(Calendar.DATE) ;
      // Calendar months and weekdays go through CalendarUtils before packing, so that they fill
      // the same fields as the WDDate constructor does.
      int mois = CalendarUtils.increment(v_calendar.get(Calendar.MONTH)) ;
      int annee = v_calendar.get(Calendar.YEAR) ;
      int numJour = CalendarUtils.toIsoWeekday(v_calendar.get(Calendar.DAY_OF_WEEK)) ;

      // Numero de la semaine dans le mois
      int week = (int) Math.ceil(( double ) jour / 7d ) ;

      packedValue = jour | ((mois & 0x000000FF) << 8 )
                         | ((annee & 0x0000FFFF) << 16)
                         | ((long)(numJour & 0x000000FF) << 32)
                         | ((long)( ( byte ) week & 0x000000FF ) << 40 ) ;
   }

   public final byte getDay()
   {
      return ((byte) (packedValue & 0x000000FF));
   }

   public final byte getMonth()
   {
      return ((byte) ((packedValue & 0x0000FF00) >> 8));
   }

   public final short getYear()
   {
      // The int mask widens to a long with all high bits set, but the cast to short keeps only the
      // original bits 16-31, so the year reads back correctly.
      return ((short) ((packedValue & 0xFFFF0000) >> 16));
   }
   
   public final byte getDayOfWeek()
   {
      return ((byte) ((packedValue & 0x000000FF00000000L) >> 32));
   }
   
   public final byte getWeek()
   {
      return ((byte) ((packedValue & 0x0000FF0000000000L) >> 40));
   }

   public String toKey()
   {
      StringBuffer sb = new StringBuffer(8);
      // NumberPadder pads year, month and day to 4, 2 and 2 characters, giving an 8-character key.
      sb.append(NumberPadder.padLeft(getYear(),4)).append(NumberPadder.padLeft(getMonth(),2)).append(NumberPadder.padLeft(getDay(),2));
      return sb.toString();
   }

   public boolean isAfter(PackedDate pd)
   {
      short yearPD1 = getYear();
      byte monthPD1 = getMonth();
      byte dayPD1 = getDay();

      return (yearPD1 > pd.getYear() || (yearPD1 == pd.getYear() && (monthPD1 > pd.getMonth() || (monthPD1 == pd
            .getMonth() && (dayPD1 > pd.getDay())))));
   }
   
   public int compareDate(PackedDate d)
   {
      // Returns 1 when this date is later, 0 on the same day and -1 otherwise; a null argument
      // reaches isAfter, which reads its fields, before isSameDay's null check.
      return isAfter(d) ? 1 : isSameDay(d) ? 0 : -1;
   }
   
   public boolean isSameDay(PackedDate d)
   {
      return (d != null) && (getDay() == d.getDay()) && (getMonth() == d.getMonth()) && (getYear() == d.getYear());
   }

   public boolean equals(Object o)
   {
      if (o instanceof PackedDate)
      {
         return (isSameDay((PackedDate) o));
      }
      return super.equals(o);
   }

   public int hashCode()
   {
      // Combines the same three fields that equals compares, which keeps hash codes consistent
      // with equality.
      return (getYear() & 0x0000FFFF) << 16 | (getMonth() & 0x000000FF) << 8
            | (getDay() & 0x000000FF);
   }

   public String toString()
   {
      StringBuffer sb = new StringBuffer().append(getDay());
      sb.append("/");
      sb.append(getMonth());
      sb.append("/");
      sb.append(getYear());
      return sb.toString();
   }

   public int compareTo(Object v_pValue)
   {
      // Any argument that is not a PackedDate throws ClassCastException here.
      return compareDate( ( PackedDate ) v_pValue ) ;
   }
}
