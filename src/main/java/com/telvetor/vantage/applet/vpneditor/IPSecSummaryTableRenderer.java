/*
 * Renders cells of the IPSec summary table. Each row's background comes from its link status.
 * Column 0 shows the id, columns 2 and 3 turn end ids into device names through TelveTorModelMgr,
 * and the remaining columns show their string value.
 */
package com.telvetor.vantage.applet.vpneditor;

import com.telvetor.vantage.applet.topoviewer.TelveTorModel;
import com.telvetor.vantage.applet.topoviewer.TelveTorModelMgr;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class IPSecSummaryTableRenderer extends DefaultTableCellRenderer
{
    public Component getTableCellRendererComponent(JTable table, Object value, 
        boolean isSelected, boolean hasFocus, int row, int column)
    {
        // The table's model must be an IPSecSummaryTableModel. The status is read from the row's
        // link, not from the cell value.
        int status = ((IPSecSummaryTableModel)table.getModel()).getRow(row).getStatus();
        
        Color c = new Color(222, 231, 240);
        
        // Links being deleted are shown greyed out
        switch(status)
        {
            case 8:
            case 16:
            case 9:
                setBackground(Color.gray);
                break;
            default:
                setBackground(c);
        }
        
        // setBackground on this renderer sets its unselected colour. For a selected row, the
        // superclass uses the table's selection background instead.
        if (isSelected) 
        {            
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, 
                                                row, column);
        } 
        else
        {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, 
                                                row, column);
        }
        if(column == 0)
        {
            setText(String.valueOf((Long)value));
        }
        else if(column == 2 || column == 3)
        {
            // End ids are numeric strings. A non-numeric one throws NumberFormatException here.
            Long id = new Long((String)value);
            TelveTorModel model = TelveTorModelMgr.getInstance().getTelveTorModel(id);
            if (model != null)
            {
                setText(model.getName());
            }
            else if (id.equals(new Long("999999999999")))
            {
                setText("Non-TelveTor-Device");
            }
            else
            {
                setText("Unknown TelveTor Device");
            }
        }
        else
        {
            setText((String)value );
        }
        return this;
    }
}
