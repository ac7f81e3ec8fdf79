/*
 * Shows IPSecModelMgr's link cache as a five-column Swing table. The constructor loads the
 * account's links into the shared manager. Row count and cells then read the manager's whole
 * vector by row index, so the rows follow whatever the manager currently holds.
 */
package com.telvetor.vantage.applet.vpneditor;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class IPSecSummaryTableModel extends AbstractTableModel
{
    IPSecModelMgr ipsecModelMgr;
    String[] header = new String[]{"ID", "Name", "A-end", "Z-end", "Status"};
    /**
     * Must equal the length of header, which getColumnName indexes directly.
     */
    static final int COLUMN_COUNT = 5;
    private String m_accountID = null;
    
    /**
     * Loads the account's links into the shared manager. The result is not kept, because rows are
     * read from the manager later.
     */
    public IPSecSummaryTableModel(String accountId)
    {
        m_accountID = accountId;
        ipsecModelMgr = IPSecModelMgr.getInstance();
        ipsecModelMgr.getVPNLinkAllByAccount(m_accountID);
    }
    
    
    public int getRowCount()
    {
        return ipsecModelMgr.size();
    }
    
    public int getColumnCount()
    {
        return COLUMN_COUNT;
    }
    
    /**
     * Column 0 yields a Long, and columns 2 and 3 yield String ids; IPSecSummaryTableRenderer
     * casts cell values to these types. Status codes 8 and 9 both show as To_be_deleted, and any
     * code not listed gives null.
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        VPNLinkModel vpnLinkModel = (VPNLinkModel)((Vector)ipsecModelMgr.getAll())
                                                            .elementAt(rowIndex);
        switch(columnIndex)
        {
            case 0:
                return vpnLinkModel.getID();
            case 1:
                return vpnLinkModel.getName();
            case 2:
                return vpnLinkModel.getAEndIPSecID();
            case 3:
                return vpnLinkModel.getZEndIPSecID();
            case 4:
                switch(vpnLinkModel.getStatus())
                {
                    case 2:
                        return new String("To_be_created");
                    case 4:
                        return new String("Normal");
                    case 5:
                        return new String("Active");
                    case 8:
                        return new String("To_be_deleted");
                    case 9:
                        return new String("To_be_deleted");
                    default:
                        return null;
                }
        }                                                    
        return null;
    }
    
    /**
     * Lets the renderer read a row's status without going through getValueAt.
     */
    public VPNLinkModel getRow(int rowIndex)
    {
        return (VPNLinkModel)((Vector)ipsecModelMgr.getAll())
                                                            .elementAt(rowIndex);
    }
    
    public String getColumnName(int column)
    {
        return header[column];
    }
}
