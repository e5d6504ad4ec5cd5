/*
 * Cycles a Switch through its children as a Java 3D behavior, moving one step each time the
 * behavior wakes. initialize arms a wakeup after zero elapsed frames. processStimulus moves the
 * index, shows that child and arms the same criterion again so it keeps running. The type set with
 * setType decides whether the index wraps forward, wraps backward or bounces between the ends.
 */
package wannabe.j3d.loaders.flt;

import java.util.Enumeration;

import javax.media.j3d.Behavior;
import javax.media.j3d.Switch;
import javax.media.j3d.WakeupCriterion;
import javax.media.j3d.WakeupOnElapsedFrames;

public class SequenceAnimationBehavior extends Behavior {

  int frameCount = 0;
  int currentSwitchIndex = -1;
  Switch mySwitch = null;
  WakeupCriterion frames = new WakeupOnElapsedFrames(0);
  int type = FORWARD;

  public static final int FORWARD = 0;
  public static final int FWD_BKWD = 1;
  public static final int BACKWARD = 2;

  int dir = 1;

  SequenceAnimationBehavior(Switch s) {
    super();
    this.mySwitch = s;
  }

  public int getType() {
    return type;
  }

  public void initialize() {
    wakeupOn(frames);
  }

  public void processStimulus(Enumeration criteria) {
    if (mySwitch != null) {
      // dir is +1 or -1. The index starts at -1, so the first forward step shows child 0 and the
      // first backward step wraps to the last child.
      currentSwitchIndex += dir;
      int n = mySwitch.numChildren();
      if (currentSwitchIndex >= n) {
        if (type == FORWARD)
          currentSwitchIndex = 0;
        // Bounce example with four children: 0,1,2,3, then 4 turns into 2 going down, giving
        // 2,1,0, then -1 turns into 1 going up.
        if (type == FWD_BKWD) {
          dir = -1;
          currentSwitchIndex = n - 2;
        }
      } else if (currentSwitchIndex < 0) {
        if (type == FWD_BKWD) {
          dir = 1;
          currentSwitchIndex = 1;
        }
        if (type == BACKWARD)
          currentSwitchIndex = n - 1;
      }

      mySwitch.setWhichChild(currentSwitchIndex);
    }

    // A behavior is woken only by the criterion it last armed, so without this call the animation
    // stops after one step.
    wakeupOn(frames);
  }

  public void setType(int type) {
    this.type = type;
    // Only the direction is reset; currentSwitchIndex keeps its value.
    dir = type == BACKWARD ? -1 : 1;
  }
}
