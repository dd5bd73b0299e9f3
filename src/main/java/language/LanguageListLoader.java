/*
 * Builds a list of 146 Languages entries from string resources of a MainActivity and stores it in
 * that activity's view model as languageList. The class is a two-argument Kotlin suspend lambda.
 * invoke asks create for a fresh instance that keeps the same activity and takes the given
 * continuation, then calls invokeSuspend on it directly with Unit. invokeSuspend fetches the view
 * model, reads each entry's name and code through getString, appends the entries to a local
 * ArrayList and assigns that list once at the end. It has no suspension point and returns Unit, so
 * one invoke call completes the whole load before returning.
 */
package language;

import com.example.zalvalix.mvvm.model.language.Languages;
import com.example.zalvalix.ui.activity.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.zalvalix.viewmodel.ZalvalixViewModel;

import java.util.ArrayList;

/**
 * Holds only the activity. The list being built lives in invokeSuspend's locals, so the same
 * loader can be invoked any number of times, and each call produces and stores a new list.
 */
public final class LanguageListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The activity whose resources are read and whose view model receives the list. Every instance
     * made by create carries this same activity forward.
     */
    public final MainActivity activity;

    /**
     * Called from create with the stored activity, so the activity reference is the same in every
     * instance derived from the first. A null mainActivity is stored as is and first fails when
     * invokeSuspend calls getViewModel on it.
     */
    public LanguageListLoader(MainActivity mainActivity, Continuation continuation) {
        // Arity 2 matches the two parameters of Function2, and the continuation becomes this
        // lambda's completion, so each instance made by create holds the continuation it was
        // created with.
        super(2, continuation);
        this.activity = mainActivity;
    }

    /**
     * The instance returned here is the one invoke runs, not this one, so any field added to this
     * class must also be passed through this call, or the running instance will not see it.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored, so every fresh loader differs from this one only in the
        // continuation it holds. The list built in invokeSuspend is local to each run and never shared between
        // instances.
        return new LanguageListLoader(this.activity, continuation);
    }

    /**
     * Entry point through Function2. The second argument is cast to Continuation, so a caller
     * passing anything else gets a ClassCastException before any resource is read. The first
     * argument only travels on to create.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Work always runs on a new instance from create, never on this one, so repeated invocations
        // cannot see each other's state.
        LanguageListLoader loader = (LanguageListLoader) create(scope, (Continuation) continuation);
        // Unit serves both as the result argument for invokeSuspend and as the return value. Unit
        // is not a failed Kotlin Result, so the throwOnFailure check at the start of invokeSuspend
        // passes on this path.
        Unit unit = Unit.INSTANCE;
        // Whatever invokeSuspend returns is discarded. This method always returns Unit, whatever invokeSuspend produced.
        loader.invokeSuspend(unit);
        return unit;
    }

    /**
     * Adds 146 entries in a fixed order and only then hands the list to the view model, so the
     * view model sees either its previous value or the complete new list, never a partial one. If
     * any getString call throws, for example on a missing resource, languageList keeps its
     * earlier value.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the exception held in result when it is a failed Kotlin Result. With the Unit
        // passed by invoke it returns normally and the load goes on.
        ResultKt.throwOnFailure(result);
        // The view model is fetched once, before any string is read. The finished list is assigned
        // to this same reference, not to whatever getViewModel might return after the load.
        ZalvalixViewModel viewModel = this.activity.getViewModel();
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "context");
        // A fresh list on every run, so the list object stored by an earlier run is never added to
        // here. It starts at default capacity and grows as the 146 entries are appended.
        ArrayList arrayList = new ArrayList();
        // Each entry: flag drawable, language name, language code (the code is read after the name is checked)
        String name = mainActivity.getString(2132017407);
        // In every entry the code id is the name id plus one, here 2132017407 and 2132017408, so
        // each name and its code come from adjacent string ids.
        arrayList.add(new Languages(2131231323, name, mainActivity.getString(2132017408)));
        name = mainActivity.getString(2132017541);
        // The first Languages argument does not identify an entry. The 2131231284 given here is
        // passed again with name ids 2132017347, 2132017359, 2132017423 and 2132017533, so it
        // cannot serve as a key for the list.
        arrayList.add(new Languages(2131231284, name, mainActivity.getString(2132017542)));
        name = mainActivity.getString(2132017535);
        // These first three entries use name ids 2132017407, 2132017541 and 2132017535, which is
        // why the run below skips exactly those three ids later instead of reading them twice.
        arrayList.add(new Languages(2131231237, name, mainActivity.getString(2132017536)));
        // From here the name ids rise by 2 starting at 2132017301. Apart from the three entries
        // above and the one moved pair below, list order follows this run, and that order is the
        // order stored in languageList.
        name = mainActivity.getString(2132017301);
        // Counting from 1, name id k in this run sits at position (k − 2132017301)/2 + 4, up to
        // 2132017405. For example, 2132017301 is entry 4 and 2132017327 is entry 17.
        arrayList.add(new Languages(2131231282, name, mainActivity.getString(2132017302)));
        name = mainActivity.getString(2132017303);
        arrayList.add(new Languages(2131230873, name, mainActivity.getString(2132017304)));
        name = mainActivity.getString(2132017305);
        arrayList.add(new Languages(2131230969, name, mainActivity.getString(2132017306)));
        name = mainActivity.getString(2132017307);
        arrayList.add(new Languages(2131230875, name, mainActivity.getString(2132017308)));
        name = mainActivity.getString(2132017309);
        arrayList.add(new Languages(2131230888, name, mainActivity.getString(2132017310)));
        name = mainActivity.getString(2132017311);
        arrayList.add(new Languages(2131230963, name, mainActivity.getString(2132017312)));
        name = mainActivity.getString(2132017313);
        arrayList.add(new Languages(2131231115, name, mainActivity.getString(2132017314)));
        name = mainActivity.getString(2132017315);
        arrayList.add(new Languages(2131231117, name, mainActivity.getString(2132017316)));
        name = mainActivity.getString(2132017317);
        arrayList.add(new Languages(2131231127, name, mainActivity.getString(2132017318)));
        name = mainActivity.getString(2132017319);
        arrayList.add(new Languages(2131231130, name, mainActivity.getString(2132017320)));
        name = mainActivity.getString(2132017321);
        arrayList.add(new Languages(2131231133, name, mainActivity.getString(2132017322)));
        name = mainActivity.getString(2132017323);
        arrayList.add(new Languages(2131231161, name, mainActivity.getString(2132017324)));
        name = mainActivity.getString(2132017325);
        arrayList.add(new Languages(2131231166, name, mainActivity.getString(2132017326)));
        name = mainActivity.getString(2132017327);
        arrayList.add(new Languages(2131231229, name, mainActivity.getString(2132017328)));
        // 2132017331 and 2132017333 are read before 2132017329, so they become entries 18 and 19
        // and 2132017329 becomes entry 20. Swapping these pairs changes the order stored in
        // languageList.
        name = mainActivity.getString(2132017331);
        arrayList.add(new Languages(2131231256, name, mainActivity.getString(2132017332)));
        name = mainActivity.getString(2132017333);
        arrayList.add(new Languages(2131231270, name, mainActivity.getString(2132017334)));
        name = mainActivity.getString(2132017329);
        arrayList.add(new Languages(2131231236, name, mainActivity.getString(2132017330)));
        // From 2132017335 the position formula holds again: (2132017335 − 2132017301)/2 + 4 = 21,
        // which is this entry's place in the list.
        name = mainActivity.getString(2132017335);
        arrayList.add(new Languages(2131231297, name, mainActivity.getString(2132017336)));
        name = mainActivity.getString(2132017337);
        arrayList.add(new Languages(2131231316, name, mainActivity.getString(2132017338)));
        name = mainActivity.getString(2132017339);
        arrayList.add(new Languages(2131231321, name, mainActivity.getString(2132017340)));
        name = mainActivity.getString(2132017341);
        arrayList.add(new Languages(2131231334, name, mainActivity.getString(2132017342)));
        name = mainActivity.getString(2132017343);
        arrayList.add(new Languages(2131230877, name, mainActivity.getString(2132017344)));
        name = mainActivity.getString(2132017345);
        arrayList.add(new Languages(2131230886, name, mainActivity.getString(2132017346)));
        name = mainActivity.getString(2132017347);
        arrayList.add(new Languages(2131231284, name, mainActivity.getString(2132017348)));
        name = mainActivity.getString(2132017349);
        arrayList.add(new Languages(2131230889, name, mainActivity.getString(2132017350)));
        name = mainActivity.getString(2132017351);
        // 2131231109 is the most repeated first argument. It is passed with eleven different name
        // ids, starting with this one, 2132017351, and ending with 2132017579.
        arrayList.add(new Languages(2131231109, name, mainActivity.getString(2132017352)));
        name = mainActivity.getString(2132017353);
        arrayList.add(new Languages(2131230896, name, mainActivity.getString(2132017354)));
        name = mainActivity.getString(2132017355);
        arrayList.add(new Languages(2131230908, name, mainActivity.getString(2132017356)));
        name = mainActivity.getString(2132017357);
        arrayList.add(new Languages(2131231205, name, mainActivity.getString(2132017358)));
        name = mainActivity.getString(2132017359);
        arrayList.add(new Languages(2131231284, name, mainActivity.getString(2132017360)));
        name = mainActivity.getString(2132017361);
        arrayList.add(new Languages(2131231079, name, mainActivity.getString(2132017362)));
        name = mainActivity.getString(2132017363);
        arrayList.add(new Languages(2131230916, name, mainActivity.getString(2132017364)));
        name = mainActivity.getString(2132017365);
        arrayList.add(new Languages(2131231298, name, mainActivity.getString(2132017366)));
        name = mainActivity.getString(2132017367);
        arrayList.add(new Languages(2131230942, name, mainActivity.getString(2132017368)));
        name = mainActivity.getString(2132017369);
        arrayList.add(new Languages(2131230945, name, mainActivity.getString(2132017370)));
        name = mainActivity.getString(2132017371);
        arrayList.add(new Languages(2131230949, name, mainActivity.getString(2132017372)));
        name = mainActivity.getString(2132017373);
        arrayList.add(new Languages(2131230893, name, mainActivity.getString(2132017374)));
        name = mainActivity.getString(2132017375);
        arrayList.add(new Languages(2131231208, name, mainActivity.getString(2132017376)));
        name = mainActivity.getString(2132017377);
        arrayList.add(new Languages(2131230882, name, mainActivity.getString(2132017378)));
        name = mainActivity.getString(2132017379);
        arrayList.add(new Languages(2131230910, name, mainActivity.getString(2132017380)));
        name = mainActivity.getString(2132017381);
        arrayList.add(new Languages(2131231064, name, mainActivity.getString(2132017382)));
        name = mainActivity.getString(2132017383);
        arrayList.add(new Languages(2131231079, name, mainActivity.getString(2132017384)));
        name = mainActivity.getString(2132017385);
        arrayList.add(new Languages(2131231109, name, mainActivity.getString(2132017386)));
        name = mainActivity.getString(2132017387);
        arrayList.add(new Languages(2131231116, name, mainActivity.getString(2132017388)));
        name = mainActivity.getString(2132017389);
        arrayList.add(new Languages(2131231129, name, mainActivity.getString(2132017390)));
        name = mainActivity.getString(2132017391);
        arrayList.add(new Languages(2131231209, name, mainActivity.getString(2132017392)));
        name = mainActivity.getString(2132017393);
        arrayList.add(new Languages(2131231212, name, mainActivity.getString(2132017394)));
        name = mainActivity.getString(2132017395);
        arrayList.add(new Languages(2131231235, name, mainActivity.getString(2132017396)));
        name = mainActivity.getString(2132017397);
        arrayList.add(new Languages(2131231239, name, mainActivity.getString(2132017398)));
        name = mainActivity.getString(2132017399);
        arrayList.add(new Languages(2131231279, name, mainActivity.getString(2132017400)));
        name = mainActivity.getString(2132017401);
        arrayList.add(new Languages(2131231282, name, mainActivity.getString(2132017402)));
        name = mainActivity.getString(2132017403);
        arrayList.add(new Languages(2131231299, name, mainActivity.getString(2132017404)));
        // 2132017405 is entry 56, the last id that fits the position formula. The next read jumps
        // to 2132017409 because 2132017407 was already used for the first entry.
        name = mainActivity.getString(2132017405);
        arrayList.add(new Languages(2131231322, name, mainActivity.getString(2132017406)));
        // 2132017409 becomes entry 57, one lower than the formula gives (58). Every later entry up
        // to 2132017533 stays one behind it.
        name = mainActivity.getString(2132017409);
        arrayList.add(new Languages(2131230968, name, mainActivity.getString(2132017410)));
        name = mainActivity.getString(2132017411);
        arrayList.add(new Languages(2131231239, name, mainActivity.getString(2132017412)));
        name = mainActivity.getString(2132017413);
        arrayList.add(new Languages(2131231051, name, mainActivity.getString(2132017414)));
        name = mainActivity.getString(2132017415);
        arrayList.add(new Languages(2131230893, name, mainActivity.getString(2132017416)));
        name = mainActivity.getString(2132017417);
        arrayList.add(new Languages(2131230910, name, mainActivity.getString(2132017418)));
        name = mainActivity.getString(2132017419);
        arrayList.add(new Languages(2131231056, name, mainActivity.getString(2132017420)));
        name = mainActivity.getString(2132017421);
        // 2131231296 is passed here and again with 2132017431 and 2132017449, so three different
        // names share this first argument.
        arrayList.add(new Languages(2131231296, name, mainActivity.getString(2132017422)));
        name = mainActivity.getString(2132017423);
        arrayList.add(new Languages(2131231284, name, mainActivity.getString(2132017424)));
        name = mainActivity.getString(2132017425);
        arrayList.add(new Languages(2131231062, name, mainActivity.getString(2132017426)));
        name = mainActivity.getString(2132017427);
        arrayList.add(new Languages(2131230883, name, mainActivity.getString(2132017428)));
        name = mainActivity.getString(2132017429);
        arrayList.add(new Languages(2131231063, name, mainActivity.getString(2132017430)));
        name = mainActivity.getString(2132017431);
        arrayList.add(new Languages(2131231296, name, mainActivity.getString(2132017432)));
        name = mainActivity.getString(2132017433);
        arrayList.add(new Languages(2131231070, name, mainActivity.getString(2132017434)));
        name = mainActivity.getString(2132017435);
        arrayList.add(new Languages(2131231109, name, mainActivity.getString(2132017436)));
        name = mainActivity.getString(2132017437);
        arrayList.add(new Languages(2131231117, name, mainActivity.getString(2132017438)));
        name = mainActivity.getString(2132017439);
        arrayList.add(new Languages(2131231109, name, mainActivity.getString(2132017440)));
        name = mainActivity.getString(2132017441);
        arrayList.add(new Languages(2131231080, name, mainActivity.getString(2132017442)));
        name = mainActivity.getString(2132017443);
        arrayList.add(new Languages(2131231104, name, mainActivity.getString(2132017444)));
        name = mainActivity.getString(2132017445);
        // 2131231112 also recurs, here with 2132017445 and again with 2132017453 and 2132017549,
        // so entries with equal first arguments are not adjacent in the list.
        arrayList.add(new Languages(2131231112, name, mainActivity.getString(2132017446)));
        name = mainActivity.getString(2132017447);
        arrayList.add(new Languages(2131231118, name, mainActivity.getString(2132017448)));
        name = mainActivity.getString(2132017449);
        arrayList.add(new Languages(2131231296, name, mainActivity.getString(2132017450)));
        name = mainActivity.getString(2132017451);
        arrayList.add(new Languages(2131231126, name, mainActivity.getString(2132017452)));
        name = mainActivity.getString(2132017453);
        arrayList.add(new Languages(2131231112, name, mainActivity.getString(2132017454)));
        name = mainActivity.getString(2132017455);
        arrayList.add(new Languages(2131231109, name, mainActivity.getString(2132017456)));
        name = mainActivity.getString(2132017457);
        arrayList.add(new Languages(2131231128, name, mainActivity.getString(2132017458)));
        name = mainActivity.getString(2132017459);
        arrayList.add(new Languages(2131230909, name, mainActivity.getString(2132017460)));
        name = mainActivity.getString(2132017461);
        arrayList.add(new Languages(2131231269, name, mainActivity.getString(2132017462)));
        name = mainActivity.getString(2132017463);
        arrayList.add(new Languages(2131231283, name, mainActivity.getString(2132017464)));
        name = mainActivity.getString(2132017465);
        arrayList.add(new Languages(2131231131, name, mainActivity.getString(2132017466)));
        name = mainActivity.getString(2132017467);
        arrayList.add(new Languages(2131231132, name, mainActivity.getString(2132017468)));
        name = mainActivity.getString(2132017469);
        arrayList.add(new Languages(2131231135, name, mainActivity.getString(2132017470)));
        name = mainActivity.getString(2132017471);
        arrayList.add(new Languages(2131231263, name, mainActivity.getString(2132017472)));
        name = mainActivity.getString(2132017473);
        arrayList.add(new Languages(2131231148, name, mainActivity.getString(2132017474)));
        name = mainActivity.getString(2132017475);
        arrayList.add(new Languages(2131231109, name, mainActivity.getString(2132017476)));
        name = mainActivity.getString(2132017477);
        arrayList.add(new Languages(2131231109, name, mainActivity.getString(2132017478)));
        name = mainActivity.getString(2132017479);
        arrayList.add(new Languages(2131231165, name, mainActivity.getString(2132017480)));
        name = mainActivity.getString(2132017481);
        arrayList.add(new Languages(2131231207, name, mainActivity.getString(2132017482)));
        name = mainActivity.getString(2132017483);
        arrayList.add(new Languages(2131231213, name, mainActivity.getString(2132017484)));
        name = mainActivity.getString(2132017485);
        arrayList.add(new Languages(2131231114, name, mainActivity.getString(2132017486)));
        name = mainActivity.getString(2132017487);
        arrayList.add(new Languages(2131231241, name, mainActivity.getString(2132017488)));
        name = mainActivity.getString(2132017489);
        arrayList.add(new Languages(2131230899, name, mainActivity.getString(2132017490)));
        name = mainActivity.getString(2132017491);
        arrayList.add(new Languages(2131231242, name, mainActivity.getString(2132017492)));
        name = mainActivity.getString(2132017493);
        arrayList.add(new Languages(2131231109, name, mainActivity.getString(2132017494)));
        name = mainActivity.getString(2132017495);
        arrayList.add(new Languages(2131231267, name, mainActivity.getString(2132017496)));
        name = mainActivity.getString(2132017497);
        arrayList.add(new Languages(2131231268, name, mainActivity.getString(2132017498)));
        name = mainActivity.getString(2132017499);
        arrayList.add(new Languages(2131231276, name, mainActivity.getString(2132017500)));
        name = mainActivity.getString(2132017501);
        arrayList.add(new Languages(2131231287, name, mainActivity.getString(2132017502)));
        name = mainActivity.getString(2132017503);
        arrayList.add(new Languages(2131231280, name, mainActivity.getString(2132017504)));
        name = mainActivity.getString(2132017505);
        arrayList.add(new Languages(2131231281, name, mainActivity.getString(2132017506)));
        // 2131231282 is the second most repeated first argument. It is passed with nine name ids,
        // from 2132017301 at entry 4 through this one, 2132017507, to 2132017591 at the very end.
        name = mainActivity.getString(2132017507);
        arrayList.add(new Languages(2131231282, name, mainActivity.getString(2132017508)));
        name = mainActivity.getString(2132017509);
        arrayList.add(new Languages(2131230876, name, mainActivity.getString(2132017510)));
        name = mainActivity.getString(2132017511);
        arrayList.add(new Languages(2131230895, name, mainActivity.getString(2132017512)));
        name = mainActivity.getString(2132017513);
        arrayList.add(new Languages(2131230915, name, mainActivity.getString(2132017514)));
        name = mainActivity.getString(2132017515);
        arrayList.add(new Languages(2131230918, name, mainActivity.getString(2132017516)));
        name = mainActivity.getString(2132017517);
        arrayList.add(new Languages(2131230941, name, mainActivity.getString(2132017518)));
        name = mainActivity.getString(2132017519);
        arrayList.add(new Languages(2131230956, name, mainActivity.getString(2132017520)));
        name = mainActivity.getString(2132017521);
        arrayList.add(new Languages(2131230961, name, mainActivity.getString(2132017522)));
        name = mainActivity.getString(2132017523);
        arrayList.add(new Languages(2131230964, name, mainActivity.getString(2132017524)));
        name = mainActivity.getString(2132017525);
        arrayList.add(new Languages(2131231071, name, mainActivity.getString(2132017526)));
        name = mainActivity.getString(2132017527);
        arrayList.add(new Languages(2131231078, name, mainActivity.getString(2132017528)));
        name = mainActivity.getString(2132017529);
        arrayList.add(new Languages(2131231162, name, mainActivity.getString(2132017530)));
        name = mainActivity.getString(2132017531);
        arrayList.add(new Languages(2131231211, name, mainActivity.getString(2132017532)));
        name = mainActivity.getString(2132017533);
        arrayList.add(new Languages(2131231284, name, mainActivity.getString(2132017534)));
        // 2132017533 was entry 119. The run skips 2132017535, which was used for the third entry,
        // so 2132017537 becomes entry 120.
        name = mainActivity.getString(2132017537);
        arrayList.add(new Languages(2131231238, name, mainActivity.getString(2132017538)));
        name = mainActivity.getString(2132017539);
        arrayList.add(new Languages(2131231255, name, mainActivity.getString(2132017540)));
        // 2132017539 was entry 121. The run skips 2132017541, which was used for the second entry,
        // so 2132017543 becomes entry 122. From here each id adds one entry in order.
        name = mainActivity.getString(2132017543);
        // This first argument, 2131231323, is the same one given to the very first entry, so the
        // list begins and nearly ends with entries that share it.
        arrayList.add(new Languages(2131231323, name, mainActivity.getString(2132017544)));
        name = mainActivity.getString(2132017545);
        arrayList.add(new Languages(2131231324, name, mainActivity.getString(2132017546)));
        name = mainActivity.getString(2132017547);
        arrayList.add(new Languages(2131231326, name, mainActivity.getString(2132017548)));
        name = mainActivity.getString(2132017549);
        arrayList.add(new Languages(2131231112, name, mainActivity.getString(2132017550)));
        name = mainActivity.getString(2132017551);
        arrayList.add(new Languages(2131231129, name, mainActivity.getString(2132017552)));
        name = mainActivity.getString(2132017553);
        arrayList.add(new Languages(2131231299, name, mainActivity.getString(2132017554)));
        name = mainActivity.getString(2132017555);
        arrayList.add(new Languages(2131231282, name, mainActivity.getString(2132017556)));
        name = mainActivity.getString(2132017557);
        arrayList.add(new Languages(2131231295, name, mainActivity.getString(2132017558)));
        name = mainActivity.getString(2132017559);
        arrayList.add(new Languages(2131231109, name, mainActivity.getString(2132017560)));
        name = mainActivity.getString(2132017561);
        arrayList.add(new Languages(2131231148, name, mainActivity.getString(2132017562)));
        name = mainActivity.getString(2132017563);
        arrayList.add(new Languages(2131231279, name, mainActivity.getString(2132017564)));
        name = mainActivity.getString(2132017565);
        arrayList.add(new Languages(2131231287, name, mainActivity.getString(2132017566)));
        name = mainActivity.getString(2132017567);
        arrayList.add(new Languages(2131231109, name, mainActivity.getString(2132017568)));
        name = mainActivity.getString(2132017569);
        arrayList.add(new Languages(2131231301, name, mainActivity.getString(2132017570)));
        name = mainActivity.getString(2132017571);
        arrayList.add(new Languages(2131231282, name, mainActivity.getString(2132017572)));
        name = mainActivity.getString(2132017573);
        // Two neighbouring entries, 2132017571 and 2132017573, both pass 2131231282, as do the
        // last two entries, 2132017589 and 2132017591.
        arrayList.add(new Languages(2131231282, name, mainActivity.getString(2132017574)));
        name = mainActivity.getString(2132017575);
        arrayList.add(new Languages(2131231317, name, mainActivity.getString(2132017576)));
        name = mainActivity.getString(2132017577);
        arrayList.add(new Languages(2131231320, name, mainActivity.getString(2132017578)));
        name = mainActivity.getString(2132017579);
        arrayList.add(new Languages(2131231109, name, mainActivity.getString(2132017580)));
        name = mainActivity.getString(2132017581);
        arrayList.add(new Languages(2131231235, name, mainActivity.getString(2132017582)));
        name = mainActivity.getString(2132017583);
        arrayList.add(new Languages(2131231325, name, mainActivity.getString(2132017584)));
        name = mainActivity.getString(2132017585);
        arrayList.add(new Languages(2131231282, name, mainActivity.getString(2132017586)));
        name = mainActivity.getString(2132017587);
        arrayList.add(new Languages(2131231332, name, mainActivity.getString(2132017588)));
        name = mainActivity.getString(2132017589);
        arrayList.add(new Languages(2131231282, name, mainActivity.getString(2132017590)));
        // The run closes here: (2132017591 − 2132017301)/2 + 1 = 146. Every id from 2132017301 to
        // 2132017591 in steps of 2 is read as a name exactly once, the three taken first included,
        // so no name id repeats.
        name = mainActivity.getString(2132017591);
        arrayList.add(new Languages(2131231282, name, mainActivity.getString(2132017592)));
        // The field is set to this ArrayList itself, not a copy. The previous list object is
        // replaced in the field but not cleared, so any code still holding it keeps the old
        // entries.
        viewModel.languageList = arrayList;
        // Same value as invoke returns, so invokeSuspend has one result on every path through this method.
        return Unit.INSTANCE;
    }
}
