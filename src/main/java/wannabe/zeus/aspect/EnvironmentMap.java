package wannabe.zeus.aspect;

/** an environment map of width x height texels */
public class EnvironmentMap 
{
	int width, height;

	public EnvironmentMap(int width, int height)
	{
		this.width=width;
		this.height=height;
	}

	public String toString()
	{
		return "EnvironmentMap " + width + "x" + height;
	}
}
