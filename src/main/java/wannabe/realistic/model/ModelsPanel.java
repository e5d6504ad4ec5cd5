package wannabe.realistic.model;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import wannabe.realistic.BrdfFlavour;

/** lists the display names of a BrdfFlavour's catalog; choosing one makes it the model in use */
public class ModelsPanel extends JPanel 
{
	private static final long serialVersionUID = 1L;

	BrdfFlavour frManager;

	JList list;

	JLabel status=new JLabel();

	public ModelsPanel(BrdfFlavour frManager)
	{
		this.frManager=frManager;
		String[] names=new String[frManager.getNModels()];
		for (int i=0; i<names.length; i++)
			names[i]=frManager.getModelName(i);
		list=new JList(names);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setSelectedIndex(frManager.getModelUsed());
		// The listener is added after the first selection, so building the panel changes nothing.
		list.addListSelectionListener(
				new ListSelectionListener()
				{
					public void valueChanged(ListSelectionEvent e)
					{
						// The viewer redraws its plot for the model chosen and refreshes this status.
						if (!e.getValueIsAdjusting() && list.getSelectedIndex() >= 0)
							frManager.chooseModel(list.getSelectedIndex());
					}
				}
		);
		setLayout(new BorderLayout());
		add(new JScrollPane(list), BorderLayout.CENTER);
		add(status, BorderLayout.SOUTH);
		setBorder(new TitledBorder("BRDF models"));
		setStatusText();
	}

	/** shows the model in use */
	public void setStatusText()
	{
		status.setText("In use: " + frManager.getModelName(frManager.getModelUsed()));
	}
}
