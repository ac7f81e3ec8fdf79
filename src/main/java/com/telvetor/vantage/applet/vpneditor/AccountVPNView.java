/*
 * Applet that shows one account's VPN topology above its IPSec table and lets the user save icon
 * positions, refresh, and delete tunnels. init must run first. It records the single instance,
 * reads the accountID parameter, points the shared Communicator at the code base, then builds the
 * views and wires the buttons. start then loads the data. Save sends all viewer icons to
 * TopoIconInfoModelMgr, the two delete buttons pass the selected row's tunnel to IPSecModelMgr,
 * and each delete ends by refreshing both the topology and the table.
 */
package com.telvetor.vantage.applet.vpneditor;

import com.telvetor.vantage.applet.topoviewer.UIFactory;
import com.telvetor.vantage.communicator.Communicator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * The VPN editor applet. Its parameter accountID names the account shown; requests go to the
 * host of its code base. Above, the account's topology; below, the IPSec summary table and the
 * buttons that save the icon positions, refresh, and delete or force-delete the selected tunnel.
 */
public class AccountVPNView extends JApplet
{
    /**
     * Assigned in init, so getInstance returns null until the applet has been initialised.
     */
    private static AccountVPNView instance = null;

    AccountVPNTopoView topoView;
    IPSecSummaryTableModel tableModel;
    JTable table;
    String accountID;

    public static AccountVPNView getInstance()
    {
        return instance;
    }

    public void init()
    {
        instance = this;
        accountID = getParameter("accountID");
        // Set before the views are built and before start triggers the first refresh, because
        // Communicator resolves every request path against this code base.
        Communicator.getInstance().setCodeBase(getCodeBase());

        topoView = new AccountVPNTopoView(accountID);
        tableModel = new IPSecSummaryTableModel(accountID);
        table = new JTable(tableModel);
        table.setDefaultRenderer(Object.class, new IPSecSummaryTableRenderer());
        // With single selection, deleteSelected acts on at most one tunnel row.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The table area is as wide as the topology and about 120 pixels tall.
        table.setPreferredScrollableViewportSize(
            new Dimension(AccountVPNTopoView.TOPO_WIDTH, 120));

        JPanel btn_panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton save_btn = UIFactory.createButton("Save", 100, 25);
        JButton refresh_btn = UIFactory.createButton("Refresh", 100, 25);
        JButton delete_btn = UIFactory.createButton("Delete", 100, 25);
        JButton forceDelete_btn = UIFactory.createButton("Force delete", 130, 25);
        btn_panel.add(save_btn);
        btn_panel.add(refresh_btn);
        btn_panel.add(delete_btn);
        btn_panel.add(forceDelete_btn);

        save_btn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Sends every icon the viewer currently holds to be saved.
                TopoIconInfoModelMgr.getInstance().processTopoSave(topoView.viewer.getTopoIconAll());
            }
        });
        refresh_btn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refresh();
            }
        });
        delete_btn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteSelected(false);
            }
        });
        forceDelete_btn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteSelected(true);
            }
        });

        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(new JScrollPane(table), BorderLayout.CENTER);
        bottom.add(btn_panel, BorderLayout.SOUTH);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(topoView, BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
    }

    public void start()
    {
        // Reloads the data every time the browser starts the applet, not only once after init.
        refresh();
    }

    void refresh()
    {
        topoView.refresh();
        // Makes the JTable re-read all of its rows from the model.
        tableModel.fireTableDataChanged();
    }

    /**
     * Does nothing when no tunnel is selected.
     */
    void deleteSelected(boolean force)
    {
        // getSelectedRow returns -1 when no row is selected, which ends the method early.
        int row = table.getSelectedRow();
        if(row < 0)
            return;
        // The tunnel ID is taken from the table model's row object at the selected index.
        Long tunnelId = tableModel.getRow(row).getID();
        try
        {
            // force chooses forceDelete over deleteIPSec; only IPSecDeleteException is caught
            // here, so any other failure propagates to the button handler.
            if(force)
                IPSecModelMgr.getInstance().forceDelete(tunnelId);
            else
                IPSecModelMgr.getInstance().deleteIPSec(tunnelId);
        }
        catch(IPSecDeleteException e)
        {
            // The exception's message is shown in an error dialog titled Delete.
            JOptionPane.showMessageDialog(this, e.getMessage(), "Delete",
                                          JOptionPane.ERROR_MESSAGE);
        }
        // Refresh runs whether or not the delete succeeded, so both views are reloaded either way.
        refresh();
    }
}
