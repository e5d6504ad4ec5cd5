package wannabe.realistic;

import java.util.Vector;

import wannabe.realistic.brdf.Generic_BRDF;

/** the catalog of BRDF models, by index, and the one in use */
public class BrdfFlavour 
{
	BRDFViewer viewer;
	Vector models=new Vector();
	Vector names=new Vector();
	int used=0;

	public BrdfFlavour(BRDFViewer viewer)
	{
		this.viewer=viewer;
	}

	/** creates the model wannabe.realistic.brdf.Key_BRDF and files it under index */
	public void newBrdfInstance(int index, String name, String key)
	{
		Generic_BRDF model=newBrdf(key);
		if (models.size() <= index) {
			models.setSize(index + 1);
			names.setSize(index + 1);
		}
		models.setElementAt(model, index);
		names.setElementAt(name, index);
	}

	/** @return a new wannabe.realistic.brdf.Key_BRDF, the model of the catalog key */
	public static Generic_BRDF newBrdf(String key)
	{
		String className="wannabe.realistic.brdf." + Character.toUpperCase(key.charAt(0)) + key.substring(1) + "_BRDF";
		try {
			return (Generic_BRDF)Class.forName(className).newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("unknown BRDF model " + key + ": " + e);
		}
	}

	public void setModelUsed(int index)
	{
		used=index;
		viewer.paintComponent();
	}

	/** the user chose the model: the viewer redraws it and refreshes its models panel */
	public void chooseModel(int index)
	{
		setModelUsed(index);
		viewer.setStatusText();
	}

	public int getModelUsed()
	{
		return used;
	}

	public Generic_BRDF getBrdfUsed()
	{
		return (Generic_BRDF)models.elementAt(used);
	}

	public int getNModels()
	{
		return names.size();
	}

	public String getModelName(int index)
	{
		return (String)names.elementAt(index);
	}
}
