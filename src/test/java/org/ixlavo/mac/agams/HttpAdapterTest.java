/*
 * Calls the category, grade, subject and feedback adapters directly against the services the rule
 * starts for each test. The tests check lookups, adds and updates, and what each method answers
 * when its call fails. Changes made in one test are gone in the next because the services restart.
 */
package org.ixlavo.mac.agams;

import static org.junit.Assert.*;

import HttpAdapter.ELearningCategoryHttpServiceAdapter;
import HttpAdapter.ELearningGradeHttpServiceAdapter;
import HttpAdapter.ELearningSubjectHttpServiceAdapter;
import HttpAdapter.FeedBackHttpServiceAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpAdapterTest {

    @Rule
    public AgamsRun run = new AgamsRun();

    /**
     * optString turns a missing key into "" and a number into its text (FeedBackId 1 gives "1"),
     * so the list has one entry per record.
     */
    static List<String> field(List<JSONObject> records, String name) {
        List<String> values = new ArrayList<>();
        records.forEach(record -> values.add(record.optString(name)));
        return values;
    }

    @Test
    public void categoriesAreListedFoundAddedAndUpdated() throws Exception {
        ELearningCategoryHttpServiceAdapter categories = new ELearningCategoryHttpServiceAdapter();
        assertEquals("[Video, Text]", field(categories.GetAllELearningCategories(), "CategoryName").toString());
        assertEquals("Text", categories.GetELearningCategoryById("2").getString("CategoryName"));
        // A new category's id comes back as text: a third category gets "3".
        assertEquals("3", categories.AddELearningCategory("Audio"));
        assertEquals(3, categories.GetELearningCategoryByCategoryName("Audio").getInt("ELearningCategoryId"));
        // The update answers "1" and renames category 3.
        assertEquals("1", categories.UpdateELearningCategory("3", "Podcast"));
        assertEquals("Podcast", categories.GetELearningCategoryById("3").getString("CategoryName"));
        // A name that no longer exists gives an empty object (length 0), not null.
        assertEquals(0, categories.GetELearningCategoryByCategoryName("Audio").length());
    }

    @Test
    public void failedCallsAnswerAsEachMethodSays() {
        // With the services stopped every call fails. The failure answers differ by method: null
        // for the list, an empty object for the lookup, null for the add, text starting "error: "
        // for the update, and "" for UpdateFeedBackSeen.
        run.services.stop();
        ELearningCategoryHttpServiceAdapter categories = new ELearningCategoryHttpServiceAdapter();
        assertNull(categories.GetAllELearningCategories());
        assertEquals(0, categories.GetELearningCategoryById("1").length());
        assertNull(categories.AddELearningCategory("Audio"));
        assertTrue(categories.UpdateELearningCategory("1", "Audio").startsWith("error: "));
        assertEquals("", new FeedBackHttpServiceAdapter().UpdateFeedBackSeen(1, "true", "2026-12-01"));
    }

    @Test
    public void gradesAndSubjectsAreListedAndFound() throws Exception {
        ELearningGradeHttpServiceAdapter grades = new ELearningGradeHttpServiceAdapter();
        assertEquals("[Grade 1, Grade 2, Grade 3]", field(grades.GetAllELearningGrades(), "GradeName").toString());
        assertEquals("Grade 2", grades.GetELearningGradeById("2").getString("GradeName"));
        assertEquals(3, grades.GetELearningGradeByGradeName("Grade 3").getInt("ELearningGradeId"));

        ELearningSubjectHttpServiceAdapter subjects = new ELearningSubjectHttpServiceAdapter();
        // Mathematics appears twice, once for each grade that has it.
        assertEquals("[Mathematics, English, Science, Mathematics, History]",
                field(subjects.GetAllELearningSubjects(), "SubjectName").toString());
        assertEquals("Science", subjects.GetELearningSubjectById("3").getString("SubjectName"));
        // History belongs to grade 3.
        assertEquals(3, subjects.GetELearningSubjectBySubjectName("History").getInt("ELearningGradeId"));
    }

    @Test
    public void feedBackMarkedSeenLeavesTheUnseenList() throws Exception {
        FeedBackHttpServiceAdapter feedBacks = new FeedBackHttpServiceAdapter();
        // The full list holds seen and unseen records alike.
        assertEquals("[1, 2, 3]", field(feedBacks.GetAllFeedBacks(), "FeedBackId").toString());
        assertEquals("The alphabet video would not play.", feedBacks.GetFeedBackById("3").getString("FeedBackDetail"));
        // The new record is unseen and gets id 4.
        assertEquals("4", feedBacks.AddFeedBack("2", "More maths, please.", "2026-12-01 10:00", "false", ""));
        // The unseen list holds 1, 2 and the new 4, but not 3, which is already seen.
        assertEquals("[1, 2, 4]", field(feedBacks.GetFeedBackBySeen("false"), "FeedBackId").toString());

        // Marking record 4 seen moves it from the unseen list to the seen list, which then holds 3
        // and 4.
        assertEquals("1", feedBacks.UpdateFeedBackSeen(4, "true", "2026-12-02 08:00"));
        assertEquals("[1, 2]", field(feedBacks.GetFeedBackBySeen("false"), "FeedBackId").toString());
        assertEquals("[3, 4]", field(feedBacks.GetFeedBackBySeen("true"), "FeedBackId").toString());

        // A full update also rewrites Seen, which reads back as a boolean.
        assertEquals("1", feedBacks.UpdateFeedBack(1, "1", "Edited.", "2026-11-02 09:15", "true", "2026-12-02"));
        JSONObject edited = feedBacks.GetFeedBackById("1");
        assertEquals("Edited.", edited.getString("FeedBackDetail"));
        assertTrue(edited.getBoolean("Seen"));
    }
}
