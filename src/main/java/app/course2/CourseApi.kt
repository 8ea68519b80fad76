/*
 * Retrofit endpoints that fetch course data from URLs the caller supplies whole.
 */
package app.course2

import com.jalvivo.bettermeditation.data.lannorix.model.CourseModel
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface CourseApi {

    @GET
    @Headers("Cache-control: no-cache")
    suspend fun getAvailableCourses(
        @Url availableCoursesUrl: String,
    ): List<String>

    @GET
    suspend fun getCourses(@Url url: String): List<CourseModel>
}
