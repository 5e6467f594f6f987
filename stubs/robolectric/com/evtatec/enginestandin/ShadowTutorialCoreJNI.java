/*
 * Engine stand-in (see EngineStandIn): the natives of TutorialCoreJNI that the interactive
 * tutorial (TutorialActivity) calls to show its steps. The engine's tutorial content (its
 * documents, texts and example ink) can't be had: the stand-in's tutorial teaches one plain state,
 * writing, with its title and two tips. Each step has an example and a training page, each one
 * opened in a page controller of the engine stand-in, where the pen writes strokes. The stand-in
 * recognises nothing, so it never validates a state: the first state stays active and no other is
 * unlocked.
 */
package com.evtatec.enginestandin;

import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.snt.core.tutorial.ITutorialAnimationListener;
import com.evtatec.snt.core.tutorial.ITutorialListener;
import com.evtatec.snt.core.tutorial.Tutorial;
import com.evtatec.snt.core.tutorial.TutorialRecognitionManager;
import com.evtatec.snt.core.tutorial.TutorialState;
import com.evtatec.snt.core.tutorial.TutorialStateInfo;
import com.evtatec.snt.core.tutorial.TutorialStepManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.evtatec.enginestandin.EngineStandIn.bytes;
import static com.evtatec.enginestandin.EngineStandIn.free;
import static com.evtatec.enginestandin.EngineStandIn.get;
import static com.evtatec.enginestandin.EngineStandIn.put;
import static com.evtatec.enginestandin.EngineStandIn.str;

@Implements(className = "com.evtatec.snt.core.tutorial.TutorialCoreJNI", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowTutorialCoreJNI
{
  /** A tutorial state: its title and tips (a text and an image name each). */
  static final class State
  {
    final String title;
    final List<String> tipsTexts;
    final List<String> tipsImageNames;

    State(String title, List<String> tipsTexts, List<String> tipsImageNames)
    {
      this.title = title;
      this.tipsTexts = tipsTexts;
      this.tipsImageNames = tipsImageNames;
    }
  }

  /** A step: the example page and the training page the user writes in. */
  static final class Step
  {
    final Model.Editor example;
    final Model.Editor training;

    Step(Model.Library library)
    {
      example = new Model.Editor(library, new Model.Page(Model.Key.fresh('P'), "", null, 0), library.rootPath);
      training = new Model.Editor(library, new Model.Page(Model.Key.fresh('P'), "", null, 0), library.rootPath);
    }
  }

  /** A tutorial: its states and steps, the current and unlocked states. */
  static final class TutorialModel
  {
    final List<State> states = new ArrayList<>();
    final Step[] steps;
    final Model.Library library;
    int current;
    int unlocked = 1;

    TutorialModel(String containerPath)
    {
      states.add(new State("Write", Arrays.asList("Write in the lower area, as on paper.", "Write on the lines."),
          Arrays.asList("write", "lines")));
      steps = new Step[states.size()];
      library = new Model.Library(containerPath);
    }
  }

  /** A state as the app holds it: its tutorial and index. */
  static final class StateRef
  {
    final TutorialModel tutorial;
    final int index;

    StateRef(TutorialModel tutorial, int index)
    {
      this.tutorial = tutorial;
      this.index = index;
    }

    State state()
    {
      return tutorial.states.get(index);
    }
  }

  private static TutorialModel tutorial(long h)
  {
    return get(h);
  }

  @Implementation
  protected static long Tutorial_createGenerator__SWIG_0(byte[] containerPath, byte[] engineConfiguration, byte[] textConfiguration, byte[] shapeConfiguration, byte[] languageCode,
                                                         long c, SWIGVectorString contentTypes, ITutorialListener listener, ITypesetListener typesetListener, long v, ViewTransform viewTransform, boolean activePen)
  {
    return put(new TutorialModel(str(containerPath)));
  }

  @Implementation
  protected static void delete_Tutorial(long h)
  {
    free(h);
  }

  @Implementation
  protected static void Tutorial_setHorizontalMargins(long h, Tutorial t, float left, float right)
  {
  }

  @Implementation
  protected static int Tutorial_getNumberOfStates(long h, Tutorial t)
  {
    return tutorial(h).states.size();
  }

  @Implementation
  protected static int Tutorial_getNumberOfUnlockedStates(long h, Tutorial t)
  {
    return tutorial(h).unlocked;
  }

  @Implementation
  protected static void Tutorial_setNumberOfUnlockedStates(long h, Tutorial t, int count)
  {
    tutorial(h).unlocked = count;
  }

  @Implementation
  protected static int Tutorial_currentStateIndex(long h, Tutorial t)
  {
    return tutorial(h).current;
  }

  /** The stand-in validates no state: there is nothing to tell the tutorial's listener. */
  @Implementation
  protected static void Tutorial_removeTutorialListener(long h, Tutorial t, ITutorialListener listener)
  {
  }

  /** The stand-in animates no example: there is nothing to tell the animation listeners. */
  @Implementation
  protected static void Tutorial_addTutorialAnimationListener(long h, Tutorial t, ITutorialAnimationListener listener)
  {
  }

  @Implementation
  protected static void Tutorial_removeTutorialAnimationListener(long h, Tutorial t, ITutorialAnimationListener listener)
  {
  }

  @Implementation
  protected static void Tutorial_stopGestureAnimationExample(long h, Tutorial t)
  {
  }

  @Implementation
  protected static long Tutorial_getStateAtIndex(long h, Tutorial t, int index)
  {
    final TutorialModel model = tutorial(h);
    return index < 0 || index >= model.states.size() ? 0 : put(new StateRef(model, index));
  }

  @Implementation
  protected static long Tutorial_getStepAtIndex(long h, Tutorial t, int index)
  {
    final TutorialModel model = tutorial(h);
    return index < 0 || index >= model.steps.length || model.steps[index] == null ? 0 : put(model.steps[index]);
  }

  @Implementation
  protected static long Tutorial_createStep(long h, Tutorial t, int index)
  {
    final TutorialModel model = tutorial(h);
    if (index < 0 || index >= model.steps.length)
      return 0;
    model.steps[index] = new Step(model.library);
    return put(model.steps[index]);
  }

  // --- states ----------------------------------------------------------------------------------

  @Implementation
  protected static void delete_TutorialState(long h)
  {
    free(h);
  }

  @Implementation
  protected static byte[] TutorialState_getStateTitle(long h, TutorialState s)
  {
    return bytes(EngineStandIn.<StateRef>get(h).state().title);
  }

  @Implementation
  protected static long TutorialState_getTipsTexts(long h, TutorialState s)
  {
    return put(new ArrayList<>(EngineStandIn.<StateRef>get(h).state().tipsTexts));
  }

  @Implementation
  protected static long TutorialState_getTipsImageNames(long h, TutorialState s)
  {
    return put(new ArrayList<>(EngineStandIn.<StateRef>get(h).state().tipsImageNames));
  }

  /** The current state is active; the others before the unlocked count are unlocked, the rest locked. */
  @Implementation
  protected static int TutorialState_stateInfo(long h, TutorialState s)
  {
    final StateRef ref = get(h);
    final TutorialStateInfo info = ref.index == ref.tutorial.current ? TutorialStateInfo.STATE_INFO_ACTIVE
        : ref.index < ref.tutorial.unlocked ? TutorialStateInfo.STATE_INFO_UNLOCKED : TutorialStateInfo.STATE_INFO_LOCKED;
    return info.swigValue();
  }

  // --- steps and their pages -------------------------------------------------------------------

  @Implementation
  protected static void delete_TutorialStepManager(long h)
  {
    free(h);
  }

  @Implementation
  protected static long TutorialStepManager_getTutorialExampleRecognitionManager(long h, TutorialStepManager s)
  {
    return put(EngineStandIn.<Step>get(h).example);
  }

  @Implementation
  protected static long TutorialStepManager_getTutorialTrainingRecognitionManager(long h, TutorialStepManager s)
  {
    return put(EngineStandIn.<Step>get(h).training);
  }

  /** The page controller of the manager's page (a handle on the stand-in's page editor). */
  @Implementation
  protected static long TutorialRecognitionManager_getPageController(long h, TutorialRecognitionManager m)
  {
    return put(EngineStandIn.<Model.Editor>get(h));
  }

  @Implementation
  protected static void delete_TutorialRecognitionManager(long h)
  {
    free(h);
  }
}
