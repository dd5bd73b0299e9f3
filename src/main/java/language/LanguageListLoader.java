package language;

import androidx.activity.g_2;

import com.example.zalvalix.mvvm.model.language.Languages;
import com.example.zalvalix.ui.activity.MainActivity;

import i7.t_2;

import m7.d_2;

import o7.i_2;

import u7.p_2;

import v7.h;

import app.zalvalix.viewmodel.ZalvalixViewModel;

import java.util.ArrayList;

/**
 * Builds the full list of selectable languages for the activity it holds and stores it on that
 * activity's view model. The list is rebuilt from string and drawable resources on every run, so
 * nothing is cached between runs.
 */
public final class LanguageListLoader extends i_2 implements p_2 {
    /**
     * The activity whose resources are read and whose view model receives the list. Every instance
     * made by l carries this same activity forward.
     */
    public final MainActivity $this_loadLanguage;

    /**
     * The literal 2 and the continuation go to the superclass unchanged. The activity is stored as
     * given, with no check in this constructor.
     */
    public LanguageListLoader(MainActivity mainActivity, d_2 continuation) {
        super(2, continuation);
        this.$this_loadLanguage = mainActivity;
    }

    @Override
    public final d_2 l(Object obj, d_2 continuation) {
        // The obj argument is ignored, so every fresh loader differs from this one only in the
        // continuation it holds. The list built in p is local to each run and never shared between
        // instances.
        return new LanguageListLoader(this.$this_loadLanguage, continuation);
    }

    @Override
    public final Object k(Object obj, Object continuation) {
        // Work always runs on a new instance from l, never on this one, so repeated invocations
        // cannot see each other's state.
        LanguageListLoader loader = (LanguageListLoader) l(obj, (d_2) continuation);
        t_2 unit = t_2.a;
        // Whatever p returns is discarded. This method always returns t_2.a, whatever p produced.
        loader.p(unit);
        return unit;
    }

    /**
     * Adds 146 entries in a fixed order and only then hands the list to the view model, so the
     * view model sees either its previous value or the complete new list, never a partial one. If
     * any getString call throws, for example on a missing resource, searchResults keeps its
     * earlier value.
     */
    @Override
    public final Object p(Object obj) {
        com.bumptech.glide.d_2.y(obj);
        int INITIAL_VALUE = MainActivity.INITIAL_VALUE;
        // Fetched before any resource is read. The same view model object receives the finished
        // list at the end, even if the activity's view model changes while the list is being
        // built.
        ZalvalixViewModel viewModel = this.$this_loadLanguage.getViewModel();
        MainActivity mainActivity = this.$this_loadLanguage;
        h.f(mainActivity, "context");
        ArrayList arrayList = new ArrayList();
        // Each entry: flag drawable, language name, language code (the code is read after the name is checked)
        String name = mainActivity.getString(2132017407);
        // In every entry here the code's string id is exactly one above the name's id, for example
        // 2132017407 for the name and 2132017408 for the code. When adding or moving an entry,
        // keep both ids of a pair together, or names and codes will no longer line up.
        arrayList.add(new Languages(2131231323, name, g_2.j(name, "getString(...)", mainActivity, 2132017408, "getString(...)")));
        name = mainActivity.getString(2132017541);
        // Flag drawables are not unique: 2131231284 is used here and again for four later entries,
        // and 2131231109 appears on more than a dozen lines. Anything that identifies an entry
        // must use the string ids, since no name id repeats.
        arrayList.add(new Languages(2131231284, name, g_2.j(name, "getString(...)", mainActivity, 2132017542, "getString(...)")));
        // The first three entries sit ahead of the ascending run of name ids. Their ids,
        // 2132017407, 2132017541 and 2132017535, are left out where the run would reach them, so
        // each pair still appears exactly once.
        name = mainActivity.getString(2132017535);
        arrayList.add(new Languages(2131231237, name, g_2.j(name, "getString(...)", mainActivity, 2132017536, "getString(...)")));
        // From here the name ids rise by 2 starting at 2132017301. Apart from the three entries
        // above and the one moved pair below, list order follows this run, and that order is the
        // order stored in searchResults.
        name = mainActivity.getString(2132017301);
        arrayList.add(new Languages(2131231282, name, g_2.j(name, "getString(...)", mainActivity, 2132017302, "getString(...)")));
        name = mainActivity.getString(2132017303);
        arrayList.add(new Languages(2131230873, name, g_2.j(name, "getString(...)", mainActivity, 2132017304, "getString(...)")));
        name = mainActivity.getString(2132017305);
        arrayList.add(new Languages(2131230969, name, g_2.j(name, "getString(...)", mainActivity, 2132017306, "getString(...)")));
        name = mainActivity.getString(2132017307);
        arrayList.add(new Languages(2131230875, name, g_2.j(name, "getString(...)", mainActivity, 2132017308, "getString(...)")));
        name = mainActivity.getString(2132017309);
        arrayList.add(new Languages(2131230888, name, g_2.j(name, "getString(...)", mainActivity, 2132017310, "getString(...)")));
        name = mainActivity.getString(2132017311);
        arrayList.add(new Languages(2131230963, name, g_2.j(name, "getString(...)", mainActivity, 2132017312, "getString(...)")));
        name = mainActivity.getString(2132017313);
        arrayList.add(new Languages(2131231115, name, g_2.j(name, "getString(...)", mainActivity, 2132017314, "getString(...)")));
        name = mainActivity.getString(2132017315);
        arrayList.add(new Languages(2131231117, name, g_2.j(name, "getString(...)", mainActivity, 2132017316, "getString(...)")));
        name = mainActivity.getString(2132017317);
        arrayList.add(new Languages(2131231127, name, g_2.j(name, "getString(...)", mainActivity, 2132017318, "getString(...)")));
        name = mainActivity.getString(2132017319);
        arrayList.add(new Languages(2131231130, name, g_2.j(name, "getString(...)", mainActivity, 2132017320, "getString(...)")));
        name = mainActivity.getString(2132017321);
        arrayList.add(new Languages(2131231133, name, g_2.j(name, "getString(...)", mainActivity, 2132017322, "getString(...)")));
        name = mainActivity.getString(2132017323);
        arrayList.add(new Languages(2131231161, name, g_2.j(name, "getString(...)", mainActivity, 2132017324, "getString(...)")));
        name = mainActivity.getString(2132017325);
        arrayList.add(new Languages(2131231166, name, g_2.j(name, "getString(...)", mainActivity, 2132017326, "getString(...)")));
        name = mainActivity.getString(2132017327);
        arrayList.add(new Languages(2131231229, name, g_2.j(name, "getString(...)", mainActivity, 2132017328, "getString(...)")));
        // The run jumps from 2132017327 to 2132017331 here. The pair starting at 2132017329 comes
        // after 2132017333, so it sits out of numeric order but is still added exactly once.
        name = mainActivity.getString(2132017331);
        arrayList.add(new Languages(2131231256, name, g_2.j(name, "getString(...)", mainActivity, 2132017332, "getString(...)")));
        name = mainActivity.getString(2132017333);
        arrayList.add(new Languages(2131231270, name, g_2.j(name, "getString(...)", mainActivity, 2132017334, "getString(...)")));
        // This pair is the one skipped between 2132017327 and 2132017331. Moving it back into
        // numeric order changes its position in the list.
        name = mainActivity.getString(2132017329);
        arrayList.add(new Languages(2131231236, name, g_2.j(name, "getString(...)", mainActivity, 2132017330, "getString(...)")));
        name = mainActivity.getString(2132017335);
        arrayList.add(new Languages(2131231297, name, g_2.j(name, "getString(...)", mainActivity, 2132017336, "getString(...)")));
        name = mainActivity.getString(2132017337);
        arrayList.add(new Languages(2131231316, name, g_2.j(name, "getString(...)", mainActivity, 2132017338, "getString(...)")));
        name = mainActivity.getString(2132017339);
        arrayList.add(new Languages(2131231321, name, g_2.j(name, "getString(...)", mainActivity, 2132017340, "getString(...)")));
        name = mainActivity.getString(2132017341);
        arrayList.add(new Languages(2131231334, name, g_2.j(name, "getString(...)", mainActivity, 2132017342, "getString(...)")));
        name = mainActivity.getString(2132017343);
        arrayList.add(new Languages(2131230877, name, g_2.j(name, "getString(...)", mainActivity, 2132017344, "getString(...)")));
        name = mainActivity.getString(2132017345);
        arrayList.add(new Languages(2131230886, name, g_2.j(name, "getString(...)", mainActivity, 2132017346, "getString(...)")));
        name = mainActivity.getString(2132017347);
        arrayList.add(new Languages(2131231284, name, g_2.j(name, "getString(...)", mainActivity, 2132017348, "getString(...)")));
        name = mainActivity.getString(2132017349);
        arrayList.add(new Languages(2131230889, name, g_2.j(name, "getString(...)", mainActivity, 2132017350, "getString(...)")));
        name = mainActivity.getString(2132017351);
        arrayList.add(new Languages(2131231109, name, g_2.j(name, "getString(...)", mainActivity, 2132017352, "getString(...)")));
        name = mainActivity.getString(2132017353);
        arrayList.add(new Languages(2131230896, name, g_2.j(name, "getString(...)", mainActivity, 2132017354, "getString(...)")));
        name = mainActivity.getString(2132017355);
        arrayList.add(new Languages(2131230908, name, g_2.j(name, "getString(...)", mainActivity, 2132017356, "getString(...)")));
        name = mainActivity.getString(2132017357);
        arrayList.add(new Languages(2131231205, name, g_2.j(name, "getString(...)", mainActivity, 2132017358, "getString(...)")));
        name = mainActivity.getString(2132017359);
        arrayList.add(new Languages(2131231284, name, g_2.j(name, "getString(...)", mainActivity, 2132017360, "getString(...)")));
        name = mainActivity.getString(2132017361);
        arrayList.add(new Languages(2131231079, name, g_2.j(name, "getString(...)", mainActivity, 2132017362, "getString(...)")));
        name = mainActivity.getString(2132017363);
        arrayList.add(new Languages(2131230916, name, g_2.j(name, "getString(...)", mainActivity, 2132017364, "getString(...)")));
        name = mainActivity.getString(2132017365);
        arrayList.add(new Languages(2131231298, name, g_2.j(name, "getString(...)", mainActivity, 2132017366, "getString(...)")));
        name = mainActivity.getString(2132017367);
        arrayList.add(new Languages(2131230942, name, g_2.j(name, "getString(...)", mainActivity, 2132017368, "getString(...)")));
        name = mainActivity.getString(2132017369);
        arrayList.add(new Languages(2131230945, name, g_2.j(name, "getString(...)", mainActivity, 2132017370, "getString(...)")));
        name = mainActivity.getString(2132017371);
        arrayList.add(new Languages(2131230949, name, g_2.j(name, "getString(...)", mainActivity, 2132017372, "getString(...)")));
        name = mainActivity.getString(2132017373);
        arrayList.add(new Languages(2131230893, name, g_2.j(name, "getString(...)", mainActivity, 2132017374, "getString(...)")));
        name = mainActivity.getString(2132017375);
        arrayList.add(new Languages(2131231208, name, g_2.j(name, "getString(...)", mainActivity, 2132017376, "getString(...)")));
        name = mainActivity.getString(2132017377);
        arrayList.add(new Languages(2131230882, name, g_2.j(name, "getString(...)", mainActivity, 2132017378, "getString(...)")));
        name = mainActivity.getString(2132017379);
        arrayList.add(new Languages(2131230910, name, g_2.j(name, "getString(...)", mainActivity, 2132017380, "getString(...)")));
        name = mainActivity.getString(2132017381);
        arrayList.add(new Languages(2131231064, name, g_2.j(name, "getString(...)", mainActivity, 2132017382, "getString(...)")));
        name = mainActivity.getString(2132017383);
        arrayList.add(new Languages(2131231079, name, g_2.j(name, "getString(...)", mainActivity, 2132017384, "getString(...)")));
        name = mainActivity.getString(2132017385);
        arrayList.add(new Languages(2131231109, name, g_2.j(name, "getString(...)", mainActivity, 2132017386, "getString(...)")));
        name = mainActivity.getString(2132017387);
        arrayList.add(new Languages(2131231116, name, g_2.j(name, "getString(...)", mainActivity, 2132017388, "getString(...)")));
        name = mainActivity.getString(2132017389);
        arrayList.add(new Languages(2131231129, name, g_2.j(name, "getString(...)", mainActivity, 2132017390, "getString(...)")));
        name = mainActivity.getString(2132017391);
        arrayList.add(new Languages(2131231209, name, g_2.j(name, "getString(...)", mainActivity, 2132017392, "getString(...)")));
        name = mainActivity.getString(2132017393);
        arrayList.add(new Languages(2131231212, name, g_2.j(name, "getString(...)", mainActivity, 2132017394, "getString(...)")));
        name = mainActivity.getString(2132017395);
        arrayList.add(new Languages(2131231235, name, g_2.j(name, "getString(...)", mainActivity, 2132017396, "getString(...)")));
        name = mainActivity.getString(2132017397);
        arrayList.add(new Languages(2131231239, name, g_2.j(name, "getString(...)", mainActivity, 2132017398, "getString(...)")));
        name = mainActivity.getString(2132017399);
        arrayList.add(new Languages(2131231279, name, g_2.j(name, "getString(...)", mainActivity, 2132017400, "getString(...)")));
        name = mainActivity.getString(2132017401);
        arrayList.add(new Languages(2131231282, name, g_2.j(name, "getString(...)", mainActivity, 2132017402, "getString(...)")));
        name = mainActivity.getString(2132017403);
        arrayList.add(new Languages(2131231299, name, g_2.j(name, "getString(...)", mainActivity, 2132017404, "getString(...)")));
        name = mainActivity.getString(2132017405);
        arrayList.add(new Languages(2131231322, name, g_2.j(name, "getString(...)", mainActivity, 2132017406, "getString(...)")));
        // 2132017407 is skipped here because that pair is already the first entry. Adding it again
        // would show the same language twice.
        name = mainActivity.getString(2132017409);
        arrayList.add(new Languages(2131230968, name, g_2.j(name, "getString(...)", mainActivity, 2132017410, "getString(...)")));
        name = mainActivity.getString(2132017411);
        arrayList.add(new Languages(2131231239, name, g_2.j(name, "getString(...)", mainActivity, 2132017412, "getString(...)")));
        name = mainActivity.getString(2132017413);
        arrayList.add(new Languages(2131231051, name, g_2.j(name, "getString(...)", mainActivity, 2132017414, "getString(...)")));
        name = mainActivity.getString(2132017415);
        arrayList.add(new Languages(2131230893, name, g_2.j(name, "getString(...)", mainActivity, 2132017416, "getString(...)")));
        name = mainActivity.getString(2132017417);
        arrayList.add(new Languages(2131230910, name, g_2.j(name, "getString(...)", mainActivity, 2132017418, "getString(...)")));
        name = mainActivity.getString(2132017419);
        arrayList.add(new Languages(2131231056, name, g_2.j(name, "getString(...)", mainActivity, 2132017420, "getString(...)")));
        name = mainActivity.getString(2132017421);
        arrayList.add(new Languages(2131231296, name, g_2.j(name, "getString(...)", mainActivity, 2132017422, "getString(...)")));
        name = mainActivity.getString(2132017423);
        arrayList.add(new Languages(2131231284, name, g_2.j(name, "getString(...)", mainActivity, 2132017424, "getString(...)")));
        name = mainActivity.getString(2132017425);
        arrayList.add(new Languages(2131231062, name, g_2.j(name, "getString(...)", mainActivity, 2132017426, "getString(...)")));
        name = mainActivity.getString(2132017427);
        arrayList.add(new Languages(2131230883, name, g_2.j(name, "getString(...)", mainActivity, 2132017428, "getString(...)")));
        name = mainActivity.getString(2132017429);
        arrayList.add(new Languages(2131231063, name, g_2.j(name, "getString(...)", mainActivity, 2132017430, "getString(...)")));
        name = mainActivity.getString(2132017431);
        arrayList.add(new Languages(2131231296, name, g_2.j(name, "getString(...)", mainActivity, 2132017432, "getString(...)")));
        name = mainActivity.getString(2132017433);
        arrayList.add(new Languages(2131231070, name, g_2.j(name, "getString(...)", mainActivity, 2132017434, "getString(...)")));
        name = mainActivity.getString(2132017435);
        arrayList.add(new Languages(2131231109, name, g_2.j(name, "getString(...)", mainActivity, 2132017436, "getString(...)")));
        name = mainActivity.getString(2132017437);
        arrayList.add(new Languages(2131231117, name, g_2.j(name, "getString(...)", mainActivity, 2132017438, "getString(...)")));
        name = mainActivity.getString(2132017439);
        arrayList.add(new Languages(2131231109, name, g_2.j(name, "getString(...)", mainActivity, 2132017440, "getString(...)")));
        name = mainActivity.getString(2132017441);
        arrayList.add(new Languages(2131231080, name, g_2.j(name, "getString(...)", mainActivity, 2132017442, "getString(...)")));
        name = mainActivity.getString(2132017443);
        arrayList.add(new Languages(2131231104, name, g_2.j(name, "getString(...)", mainActivity, 2132017444, "getString(...)")));
        name = mainActivity.getString(2132017445);
        arrayList.add(new Languages(2131231112, name, g_2.j(name, "getString(...)", mainActivity, 2132017446, "getString(...)")));
        name = mainActivity.getString(2132017447);
        arrayList.add(new Languages(2131231118, name, g_2.j(name, "getString(...)", mainActivity, 2132017448, "getString(...)")));
        name = mainActivity.getString(2132017449);
        arrayList.add(new Languages(2131231296, name, g_2.j(name, "getString(...)", mainActivity, 2132017450, "getString(...)")));
        name = mainActivity.getString(2132017451);
        arrayList.add(new Languages(2131231126, name, g_2.j(name, "getString(...)", mainActivity, 2132017452, "getString(...)")));
        name = mainActivity.getString(2132017453);
        arrayList.add(new Languages(2131231112, name, g_2.j(name, "getString(...)", mainActivity, 2132017454, "getString(...)")));
        name = mainActivity.getString(2132017455);
        arrayList.add(new Languages(2131231109, name, g_2.j(name, "getString(...)", mainActivity, 2132017456, "getString(...)")));
        name = mainActivity.getString(2132017457);
        arrayList.add(new Languages(2131231128, name, g_2.j(name, "getString(...)", mainActivity, 2132017458, "getString(...)")));
        name = mainActivity.getString(2132017459);
        arrayList.add(new Languages(2131230909, name, g_2.j(name, "getString(...)", mainActivity, 2132017460, "getString(...)")));
        name = mainActivity.getString(2132017461);
        arrayList.add(new Languages(2131231269, name, g_2.j(name, "getString(...)", mainActivity, 2132017462, "getString(...)")));
        name = mainActivity.getString(2132017463);
        arrayList.add(new Languages(2131231283, name, g_2.j(name, "getString(...)", mainActivity, 2132017464, "getString(...)")));
        name = mainActivity.getString(2132017465);
        arrayList.add(new Languages(2131231131, name, g_2.j(name, "getString(...)", mainActivity, 2132017466, "getString(...)")));
        name = mainActivity.getString(2132017467);
        arrayList.add(new Languages(2131231132, name, g_2.j(name, "getString(...)", mainActivity, 2132017468, "getString(...)")));
        name = mainActivity.getString(2132017469);
        arrayList.add(new Languages(2131231135, name, g_2.j(name, "getString(...)", mainActivity, 2132017470, "getString(...)")));
        name = mainActivity.getString(2132017471);
        arrayList.add(new Languages(2131231263, name, g_2.j(name, "getString(...)", mainActivity, 2132017472, "getString(...)")));
        name = mainActivity.getString(2132017473);
        arrayList.add(new Languages(2131231148, name, g_2.j(name, "getString(...)", mainActivity, 2132017474, "getString(...)")));
        name = mainActivity.getString(2132017475);
        arrayList.add(new Languages(2131231109, name, g_2.j(name, "getString(...)", mainActivity, 2132017476, "getString(...)")));
        name = mainActivity.getString(2132017477);
        arrayList.add(new Languages(2131231109, name, g_2.j(name, "getString(...)", mainActivity, 2132017478, "getString(...)")));
        name = mainActivity.getString(2132017479);
        arrayList.add(new Languages(2131231165, name, g_2.j(name, "getString(...)", mainActivity, 2132017480, "getString(...)")));
        name = mainActivity.getString(2132017481);
        arrayList.add(new Languages(2131231207, name, g_2.j(name, "getString(...)", mainActivity, 2132017482, "getString(...)")));
        name = mainActivity.getString(2132017483);
        arrayList.add(new Languages(2131231213, name, g_2.j(name, "getString(...)", mainActivity, 2132017484, "getString(...)")));
        name = mainActivity.getString(2132017485);
        arrayList.add(new Languages(2131231114, name, g_2.j(name, "getString(...)", mainActivity, 2132017486, "getString(...)")));
        name = mainActivity.getString(2132017487);
        arrayList.add(new Languages(2131231241, name, g_2.j(name, "getString(...)", mainActivity, 2132017488, "getString(...)")));
        name = mainActivity.getString(2132017489);
        arrayList.add(new Languages(2131230899, name, g_2.j(name, "getString(...)", mainActivity, 2132017490, "getString(...)")));
        name = mainActivity.getString(2132017491);
        arrayList.add(new Languages(2131231242, name, g_2.j(name, "getString(...)", mainActivity, 2132017492, "getString(...)")));
        name = mainActivity.getString(2132017493);
        arrayList.add(new Languages(2131231109, name, g_2.j(name, "getString(...)", mainActivity, 2132017494, "getString(...)")));
        name = mainActivity.getString(2132017495);
        arrayList.add(new Languages(2131231267, name, g_2.j(name, "getString(...)", mainActivity, 2132017496, "getString(...)")));
        name = mainActivity.getString(2132017497);
        arrayList.add(new Languages(2131231268, name, g_2.j(name, "getString(...)", mainActivity, 2132017498, "getString(...)")));
        name = mainActivity.getString(2132017499);
        arrayList.add(new Languages(2131231276, name, g_2.j(name, "getString(...)", mainActivity, 2132017500, "getString(...)")));
        name = mainActivity.getString(2132017501);
        arrayList.add(new Languages(2131231287, name, g_2.j(name, "getString(...)", mainActivity, 2132017502, "getString(...)")));
        name = mainActivity.getString(2132017503);
        arrayList.add(new Languages(2131231280, name, g_2.j(name, "getString(...)", mainActivity, 2132017504, "getString(...)")));
        name = mainActivity.getString(2132017505);
        arrayList.add(new Languages(2131231281, name, g_2.j(name, "getString(...)", mainActivity, 2132017506, "getString(...)")));
        name = mainActivity.getString(2132017507);
        arrayList.add(new Languages(2131231282, name, g_2.j(name, "getString(...)", mainActivity, 2132017508, "getString(...)")));
        name = mainActivity.getString(2132017509);
        arrayList.add(new Languages(2131230876, name, g_2.j(name, "getString(...)", mainActivity, 2132017510, "getString(...)")));
        name = mainActivity.getString(2132017511);
        arrayList.add(new Languages(2131230895, name, g_2.j(name, "getString(...)", mainActivity, 2132017512, "getString(...)")));
        name = mainActivity.getString(2132017513);
        arrayList.add(new Languages(2131230915, name, g_2.j(name, "getString(...)", mainActivity, 2132017514, "getString(...)")));
        name = mainActivity.getString(2132017515);
        arrayList.add(new Languages(2131230918, name, g_2.j(name, "getString(...)", mainActivity, 2132017516, "getString(...)")));
        name = mainActivity.getString(2132017517);
        arrayList.add(new Languages(2131230941, name, g_2.j(name, "getString(...)", mainActivity, 2132017518, "getString(...)")));
        name = mainActivity.getString(2132017519);
        arrayList.add(new Languages(2131230956, name, g_2.j(name, "getString(...)", mainActivity, 2132017520, "getString(...)")));
        name = mainActivity.getString(2132017521);
        arrayList.add(new Languages(2131230961, name, g_2.j(name, "getString(...)", mainActivity, 2132017522, "getString(...)")));
        name = mainActivity.getString(2132017523);
        arrayList.add(new Languages(2131230964, name, g_2.j(name, "getString(...)", mainActivity, 2132017524, "getString(...)")));
        name = mainActivity.getString(2132017525);
        arrayList.add(new Languages(2131231071, name, g_2.j(name, "getString(...)", mainActivity, 2132017526, "getString(...)")));
        name = mainActivity.getString(2132017527);
        arrayList.add(new Languages(2131231078, name, g_2.j(name, "getString(...)", mainActivity, 2132017528, "getString(...)")));
        name = mainActivity.getString(2132017529);
        arrayList.add(new Languages(2131231162, name, g_2.j(name, "getString(...)", mainActivity, 2132017530, "getString(...)")));
        name = mainActivity.getString(2132017531);
        arrayList.add(new Languages(2131231211, name, g_2.j(name, "getString(...)", mainActivity, 2132017532, "getString(...)")));
        name = mainActivity.getString(2132017533);
        arrayList.add(new Languages(2131231284, name, g_2.j(name, "getString(...)", mainActivity, 2132017534, "getString(...)")));
        // 2132017535 is skipped here because that pair is already the third entry.
        name = mainActivity.getString(2132017537);
        arrayList.add(new Languages(2131231238, name, g_2.j(name, "getString(...)", mainActivity, 2132017538, "getString(...)")));
        name = mainActivity.getString(2132017539);
        arrayList.add(new Languages(2131231255, name, g_2.j(name, "getString(...)", mainActivity, 2132017540, "getString(...)")));
        // 2132017541 is skipped here because that pair is already the second entry.
        name = mainActivity.getString(2132017543);
        arrayList.add(new Languages(2131231323, name, g_2.j(name, "getString(...)", mainActivity, 2132017544, "getString(...)")));
        name = mainActivity.getString(2132017545);
        arrayList.add(new Languages(2131231324, name, g_2.j(name, "getString(...)", mainActivity, 2132017546, "getString(...)")));
        name = mainActivity.getString(2132017547);
        arrayList.add(new Languages(2131231326, name, g_2.j(name, "getString(...)", mainActivity, 2132017548, "getString(...)")));
        name = mainActivity.getString(2132017549);
        arrayList.add(new Languages(2131231112, name, g_2.j(name, "getString(...)", mainActivity, 2132017550, "getString(...)")));
        name = mainActivity.getString(2132017551);
        arrayList.add(new Languages(2131231129, name, g_2.j(name, "getString(...)", mainActivity, 2132017552, "getString(...)")));
        name = mainActivity.getString(2132017553);
        arrayList.add(new Languages(2131231299, name, g_2.j(name, "getString(...)", mainActivity, 2132017554, "getString(...)")));
        name = mainActivity.getString(2132017555);
        arrayList.add(new Languages(2131231282, name, g_2.j(name, "getString(...)", mainActivity, 2132017556, "getString(...)")));
        name = mainActivity.getString(2132017557);
        arrayList.add(new Languages(2131231295, name, g_2.j(name, "getString(...)", mainActivity, 2132017558, "getString(...)")));
        name = mainActivity.getString(2132017559);
        arrayList.add(new Languages(2131231109, name, g_2.j(name, "getString(...)", mainActivity, 2132017560, "getString(...)")));
        name = mainActivity.getString(2132017561);
        arrayList.add(new Languages(2131231148, name, g_2.j(name, "getString(...)", mainActivity, 2132017562, "getString(...)")));
        name = mainActivity.getString(2132017563);
        arrayList.add(new Languages(2131231279, name, g_2.j(name, "getString(...)", mainActivity, 2132017564, "getString(...)")));
        name = mainActivity.getString(2132017565);
        arrayList.add(new Languages(2131231287, name, g_2.j(name, "getString(...)", mainActivity, 2132017566, "getString(...)")));
        name = mainActivity.getString(2132017567);
        arrayList.add(new Languages(2131231109, name, g_2.j(name, "getString(...)", mainActivity, 2132017568, "getString(...)")));
        name = mainActivity.getString(2132017569);
        arrayList.add(new Languages(2131231301, name, g_2.j(name, "getString(...)", mainActivity, 2132017570, "getString(...)")));
        name = mainActivity.getString(2132017571);
        arrayList.add(new Languages(2131231282, name, g_2.j(name, "getString(...)", mainActivity, 2132017572, "getString(...)")));
        name = mainActivity.getString(2132017573);
        arrayList.add(new Languages(2131231282, name, g_2.j(name, "getString(...)", mainActivity, 2132017574, "getString(...)")));
        name = mainActivity.getString(2132017575);
        arrayList.add(new Languages(2131231317, name, g_2.j(name, "getString(...)", mainActivity, 2132017576, "getString(...)")));
        name = mainActivity.getString(2132017577);
        arrayList.add(new Languages(2131231320, name, g_2.j(name, "getString(...)", mainActivity, 2132017578, "getString(...)")));
        name = mainActivity.getString(2132017579);
        arrayList.add(new Languages(2131231109, name, g_2.j(name, "getString(...)", mainActivity, 2132017580, "getString(...)")));
        name = mainActivity.getString(2132017581);
        arrayList.add(new Languages(2131231235, name, g_2.j(name, "getString(...)", mainActivity, 2132017582, "getString(...)")));
        name = mainActivity.getString(2132017583);
        arrayList.add(new Languages(2131231325, name, g_2.j(name, "getString(...)", mainActivity, 2132017584, "getString(...)")));
        name = mainActivity.getString(2132017585);
        arrayList.add(new Languages(2131231282, name, g_2.j(name, "getString(...)", mainActivity, 2132017586, "getString(...)")));
        name = mainActivity.getString(2132017587);
        arrayList.add(new Languages(2131231332, name, g_2.j(name, "getString(...)", mainActivity, 2132017588, "getString(...)")));
        name = mainActivity.getString(2132017589);
        arrayList.add(new Languages(2131231282, name, g_2.j(name, "getString(...)", mainActivity, 2132017590, "getString(...)")));
        name = mainActivity.getString(2132017591);
        arrayList.add(new Languages(2131231282, name, g_2.j(name, "getString(...)", mainActivity, 2132017592, "getString(...)")));
        // Assigned only after every entry is added. The view model holds this same ArrayList
        // instance, and the loader keeps no reference to it after returning.
        viewModel.searchResults = arrayList;
        // Same value as k returns, so p has one result on every path through this method.
        return t_2.a;
    }
}
