/*
 * Modal dialog that shows a table of VPNLinkModel rows and a Select button. setTableModel must be
 * called to fill the table, and the row the user picks is kept in selectedVPNLinkModel for the
 * button to check. Pressing Select with a row chosen shows ipSecDetailViewDlg and disposes this
 * dialog.
 */
package com.telvetor.vantage.applet.vpneditor;

import com.telvetor.vantage.applet.topoviewer.UIFactory;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class VPNLinkListTopoDialog extends JDialog {

	VPNLinkTopoTableModel tableModel;
	JTable table;
	JButton select_btn = UIFactory.createButton("Select", 80, 25);
	VPNLinkModel selectedVPNLinkModel = null;
	JDialog ipSecDetailViewDlg;


	public VPNLinkListTopoDialog(Component topoViewer) {
		// The owner is the frame around the AccountVPNView applet, found through JOptionPane.
		super(JOptionPane.getFrameForComponent(AccountVPNView.getInstance()), true );

		setModal( true );
		setLocationRelativeTo(topoViewer);
		initUI();
	}

	public void setTableModel(VPNLinkTopoTableModel tableModel) {
		this.tableModel = tableModel;
		table.setModel(this.tableModel);
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent event) {
				if (event.getValueIsAdjusting()) {
		              return;
		        }

				ListSelectionModel lsm = (ListSelectionModel)event.getSource();
				// getMinSelectionIndex is -1 when the selection is cleared. getRow maps that to
				// null, so Select then reports an error.
				int selectedIndex = lsm.getMinSelectionIndex();
				selectedVPNLinkModel = VPNLinkListTopoDialog.this.tableModel.getRow(selectedIndex); 
			}
		});	
	}

	private void initUI() {
		JPanel main = new JPanel();
		main.setLayout(new BoxLayout(main, BoxLayout.X_AXIS));
		Dimension d = new Dimension(800, 200);


		// Equal preferred, minimum and maximum sizes keep the panel at 800 by 200 when packed.
		main.setPreferredSize(d);
		main.setMaximumSize(d);
		main.setMinimumSize(d);

		table = new JTable();
		table.setPreferredScrollableViewportSize(new Dimension(200, 100));
		main.add(new JScrollPane(table));
		main.add(Box.createHorizontalStrut(5));

		JPanel btn_panel = new JPanel();
		btn_panel.setLayout(new BoxLayout(btn_panel, BoxLayout.Y_AXIS));

		btn_panel.add(select_btn);	
		// Glue below the button keeps it at the top of its column.
		btn_panel.add(Box.createVerticalGlue());	



		main.add(btn_panel);

		initButtons();

		setContentPane(main);
		pack();
	}

	private void initButtons() {

		select_btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// With no row chosen, an error message is shown and the dialog stays open.
				if (selectedVPNLinkModel == null) {
					JOptionPane.showMessageDialog(VPNLinkListTopoDialog.this, "You must select a VPN!", "Select VPN Error", JOptionPane.ERROR_MESSAGE);
					return;
				}

				ipSecDetailViewDlg.show();
				
				dispose();
			}
		});				
	}
}
