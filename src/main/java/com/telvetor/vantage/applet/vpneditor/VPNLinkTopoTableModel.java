/*
 * Read-only table model over a Vector of VPNLinkModel rows. It has five columns: ID, name, the two
 * IPSec end IDs, and the status as text.
 */
package com.telvetor.vantage.applet.vpneditor;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class VPNLinkTopoTableModel extends AbstractTableModel {
	
	Vector vpnLinkModel_vec = new Vector();
	IPSecModelMgr ipsecModelMgr;

	String[] header = { "ID", "Name", "A-end", "Z-end", "Status" };
					
  	static final int COLUMN_COUNT = 5;

	public VPNLinkTopoTableModel() {
	}

	public VPNLinkTopoTableModel(Vector vec_vpnLinkZyWallPair) {
		super();
		// The given Vector is stored directly, not copied.
		vpnLinkModel_vec = vec_vpnLinkZyWallPair;
		ipsecModelMgr = IPSecModelMgr.getInstance();
	}

	public int getRowCount() { 
		return vpnLinkModel_vec.size();
	}
	
	public int getColumnCount() { 
		return COLUMN_COUNT; 
	}
	
	public Object getValueAt(int row, int col) {
		VPNLinkModel vpnLinkModel = (VPNLinkModel)vpnLinkModel_vec.elementAt(row);
		
		switch (col) {
			case 0:
				return vpnLinkModel.getID();
			case 1:
				return vpnLinkModel.getName();
			case 2:
				return vpnLinkModel.getAEndIPSecID();
			case 3:
				return vpnLinkModel.getZEndIPSecID();
			case 4:
				// Statuses 8, 4 and 2 map to text. Any other status, or a column past 4, gives
				// null.
				switch (vpnLinkModel.getStatus())
				{
					case 8:
						return new String ("To_be_deleted");
					case 4:
						return new String ("Normal");
					case 2:
						return new String ("To_be_created");

				}
		}
		
		return null;
	}
	
	public VPNLinkModel getRow(int row) {
		// A negative row, such as -1 from a cleared selection, gives null; a row past the end
		// throws.
		if (row < 0)
			return null;
		
		return (VPNLinkModel)vpnLinkModel_vec.elementAt(row);
	}
	
	public String getColumnName(int column) { 
		return header[column]; 
	}
}
